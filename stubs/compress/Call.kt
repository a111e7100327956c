// Stand-in for the image-compress plugin's call: its arguments and its one reply.
package compress

class Call(@JvmField val call: MethodCall, private val reply: (String?) -> Unit) {
    class MethodCall(@JvmField val arguments: Any?)

    fun result(path: String?) = reply(path)
}
