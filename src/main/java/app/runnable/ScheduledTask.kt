/*
 * run first clears the stream's health-check handle, so a new check can be scheduled. It then
 * moves a stream that is still Open to Healthy and leaves any other state unchanged.
 */
package app.runnable

import streams.ManagedStream
import streams.StreamState

/**
 * A task run later on a work queue. Kind 19 is a stream's health check: a stream still open when
 * it fires counts as healthy, and its check can be scheduled again.
 */
class ScheduledTask(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        val stream = target as ManagedStream
        stream.healthCheckTask = null
        if (stream.state == StreamState.Open) stream.state = StreamState.Healthy
    }
}
