// Stand-in for the camera library's logger and image handle.
package capturecore

import android.util.Log

object CameraLog {
    fun log(tag: String, message: String) { Log.d(tag, message) }
}

class ImageHandle : AutoCloseable {
    var closed = false
    override fun close() { closed = true }
}
