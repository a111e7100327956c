// Stand-in for the camera library's recording session task (tracked by identity only).
package recording

class SessionTask
