// Stand-in for a settable result future.
package results

open class ResultFuture : java.util.concurrent.CompletableFuture<Any?>() {
    fun set(value: Any?) = complete(value)
}
