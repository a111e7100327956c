// Stand-in for a watched backend stream (a remote.RetryingStream) with backoff, a health check and the online state.
package streams

import concurrency.WorkQueue
import core.OnlineState
import remote.RetryingStream

typealias StreamState = remote.StreamState

open class ManagedStream(val workerQueue: WorkQueue) : RetryingStream() {
    val backoff = Backoff()
    var healthCheckTask: WorkQueue.DelayedTask? = null
    val healthTimerId = "health_check"

    class OpenCallback(val owner: ManagedStream)

    class Backoff {
        var delayMs = 0L
        fun reset() { delayMs = 0 }
    }

    companion object { val healthCheckIntervalMs = 10_000L }
}

class OnlineStateTracker {
    var onlineStateTimer: WorkQueue.DelayedTask? = null
    var state = OnlineState.UNKNOWN
    val issues = ArrayList<String>()

    fun reportIssue(message: String) { issues.add(message) }
    fun updateState(state: OnlineState) { this.state = state }
}
