// Stand-in for media periods that prepare on request and load in jobs.
package playback

class PreparingPeriod {
    var prepareRequested = false
    var prepared = false

    fun maybeFinishPrepare() { if (prepareRequested) prepared = true }
}

class LoadRunner {
    class Job {
        var finished = false
        fun finish() { finished = true }
    }
}
