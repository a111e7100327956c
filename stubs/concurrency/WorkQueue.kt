// Stand-in for a single-threaded work queue that runs delayed tasks on its own thread.
package concurrency

import app.runnable.ActionRunnable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class WorkQueue {
    var thread: Thread? = null
    val executor = Executors.newSingleThreadScheduledExecutor { r -> Thread(r).also { it.isDaemon = true; thread = it } }

    fun verifyOnQueue() = check(Thread.currentThread() === thread) { "Not on the work queue" }

    fun enqueueAfterDelay(timerId: Any, delayMs: Long, task: Runnable): DelayedTask {
        val delayed = DelayedTask(this, timerId, task)
        val run = ActionRunnable(delayed, 24)
        // The future is set under the task's lock, which the run takes first, so the run always sees it.
        synchronized(delayed) { delayed.scheduledFuture = executor.schedule({ synchronized(delayed) {}; run.run() }, delayMs, TimeUnit.MILLISECONDS) }
        return delayed
    }

    class DelayedTask(val owner: WorkQueue, val timerId: Any, val task: Runnable) {
        var scheduledFuture: ScheduledFuture<*>? = null

        fun markDone() { scheduledFuture = null }
    }
}
