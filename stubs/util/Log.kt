// Stand-in for the media library's log.
package util

object Log {
    fun error(tag: String, message: String, t: Throwable) { android.util.Log.e(tag, message, t) }
}
