// Stand-in for a task that waiters block on until it is completed.
package completion

open class CompletionTask : java.util.concurrent.CountDownLatch(1) {
    fun complete() = countDown()
}
