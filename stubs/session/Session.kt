// Stand-in for the library's event session: keeps the pairs delivered to it and a completer.
package session

import java.util.concurrent.CompletableFuture

open class Session {
    open class Pair(@JvmField val old: Any?, @JvmField val new: Any?)

    class Completer : CompletableFuture<Any?>() {
        fun set(value: Any?) = complete(value)
    }

    @JvmField val delivered = ArrayList<kotlin.Pair<Any?, Any?>>()
    @JvmField val completer = Completer()

    open fun deliver(old: Any?, new: Any?) {
        delivered += old to new
    }
}
