// Stand-in for a registry of open subscriptions.
package subscriptions

open class SubscriptionRegistry {
    val active = HashSet<Subscription>()

    fun interface Listener {
        fun onClosed(key: Any?)
    }

    open class Subscription(val outer: SubscriptionRegistry, val key: Any?, val listener: Listener?) {
        var closed = false
    }
}
