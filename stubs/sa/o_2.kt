// Stand-in for the media library's video event dispatcher, its listener and event.
package sa

fun interface o_2 {
    fun w(event: p_2)

    open class a_2(val b: o_2)
}

open class p_2
