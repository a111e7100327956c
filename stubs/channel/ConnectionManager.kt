// Stand-in for a channel's connection manager.
package channel

class ConnectionManager {
    var connects = 0
    fun reconnect(force: Boolean) { connects++ }
}
