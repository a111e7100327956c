// Stand-in for the media library's progressive period and its source listener (second library copy).
package u9

open class x_2(val y: Any?, val J: Any? = null, val X: Long = -1L) {
    var Q: x8.t_2? = null
    var R = 0L
    var S = false
    var T = 0
    var N = false

    // Finishes preparing.
    fun y() {
        N = true
    }
}

fun interface y_2 {
    fun w(durationUs: Long, seekable: Boolean, unbounded: Boolean)
}
