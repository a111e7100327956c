// Stand-in for the plugin's method channel to the player's Dart side; it keeps the calls made on it.
package channel

class PlayerListener {
    @JvmField val calls = ArrayList<Pair<String, Any?>>()

    fun invokeMethod(method: String, arguments: Any?, callback: Callback2?) { calls.add(method to arguments) }

    fun interface Callback2 { fun success(result: Any?) }
}
