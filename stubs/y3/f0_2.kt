// Stand-in for the media library's progressive period, its source listener and period id.
package y3

open class f0_2(val y: Any?, val K: Any? = null, val Z: Boolean = false) {
    var S: h4.c0_2? = null
    var T = 0L
    var U = false
    var V = 0
    var O = false

    // Finishes preparing.
    fun y() {
        O = true
    }
}

fun interface g0_2 {
    fun z(durationUs: Long, seekable: Boolean, unbounded: Boolean)
}

class x_2 {
    open class b_2(val a: Any)
}
