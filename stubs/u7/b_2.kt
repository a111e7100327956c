// Stand-in for the image-compress plugin's call: its arguments and its one reply.
package u7

open class b_2(val e: a_2, private val reply: (Any?) -> Unit) {
    class a_2(val b: Any?)

    fun a(result: Any?) = reply(result)
}
