// Stand-in for the sign-in plugin's error with a code.
package errors

class AuthStateException(val code: String, message: String?) : Exception(message)
