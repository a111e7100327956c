// Stand-in for the media library's event listener and the event pair handed to it.
package w8

fun interface f_2 {
    fun X(a: Any?, b: Any?)

    open class a_2(val a: Any?, val b: Any?)
}
