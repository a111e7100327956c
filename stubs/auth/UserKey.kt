// Stand-in for Firestore's user key.
package auth

class UserKey(val uid: String)
