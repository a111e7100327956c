// Stand-in for the media library's named-event dispatcher and its listener.
package u8

fun interface j_2 {
    fun c(name: String)

    open class a_2(val b: j_2)
}
