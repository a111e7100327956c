// Stand-in for the media player's internals (current generation): state, updates, timelines, listeners.
package player

import media.MediaTimeline
import source.SourceInfo

class PlaybackState(
    @JvmField val timeline: MediaTimeline, @JvmField val periodId: SourceInfo.PeriodId,
    @JvmField val positionUs: Long, @JvmField val requestedContentPositionUs: Long
)

/**
 * Child period uids are merged as they are, unlike the real playlist timeline, which pairs each
 * with its child's uid.
 */
class PlaylistTimeline(vararg t: MediaTimeline) : MediaTimeline(t.fold(mapOf()) { m, c -> m + c.periods }) {
    @JvmField val timelines = t
}

class PlaybackLoop {
    class PlayerUpdate(
        @JvmField val playbackState: PlaybackState, @JvmField val operationAcks: Int,
        @JvmField val positionDiscontinuity: Boolean, @JvmField val discontinuityReason: Int
    )
}

class PlayerHolder(@JvmField var playbackState: PlaybackState, @JvmField val sourceSnapshots: List<SourceSnapshot>) {
    @JvmField var pendingOperationAcks = 0
    @JvmField var pendingDiscontinuityReason = 0
    @JvmField var pendingDiscontinuity = false
    @JvmField var maskingWindowIndex = 0
    @JvmField var maskingWindowPositionMs = 0L
    @JvmField val period = MediaTimeline.Period()
    @JvmField var lastUpdate: List<Any?>? = null

    /**
     * Only stores the state and records the arguments; the real player also notifies listeners.
     */
    fun updatePlaybackState(s: PlaybackState, a: Int, discontinuity: Boolean, reason: Int, positionUs: Long, b: Int) {
        playbackState = s
        lastUpdate = listOf(a, discontinuity, reason, positionUs, b)
    }

    class SourceSnapshot(@JvmField var timeline: MediaTimeline)
}

class ItemImpl

class SourceList { class PairListener(o: j3.s0_2) : j3.s0_2.a_2(o) { val owner get() = `this$0` } }
