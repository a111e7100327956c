// Stand-in for a cancellable future.
package futures

open class CancellableFuture : java.util.concurrent.CompletableFuture<Any?>()
