// Stand-in for the Firebase executors' delegating future and the completer that finishes it.
package zd

import java.util.concurrent.CompletableFuture

open class h_2 : CompletableFuture<Any?>() {
    fun o(value: Any?) = complete(value)
    fun p(e: Throwable) = completeExceptionally(e)

    interface b_2

    class a(val `this$0`: h_2) : b_2
}
