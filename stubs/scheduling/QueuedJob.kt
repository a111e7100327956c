// Stand-in for a queued job.
package scheduling

class QueuedJob {
    var processed = 0
    fun process() { processed++ }
}
