// Stand-in for the media player's internals (previous generation): state, updates, timelines.
package legacy

import media.MediaTimeline
import source.SourceInfo

open class LegacyTimeline(@JvmField val periods: Map<Any?, Long>) {
    fun isEmpty() = periods.isEmpty()

    /**
     * Fills only positionInWindowUs, while the real timeline fills the whole period; a uid not in
     * the map throws.
     */
    fun getPeriodByUid(uid: Any?, period: MediaTimeline.Period): MediaTimeline.Period {
        period.positionInWindowUs = periods.getValue(uid)
        return period
    }
}

/**
 * Child period uids are merged as they are, so a later child's equal uid wins; the real playlist
 * timeline pairs each with its child's uid.
 */
class LegacyPlaylistTimeline(vararg t: LegacyTimeline) : LegacyTimeline(t.fold(mapOf()) { m, c -> m + c.periods }) {
    @JvmField val timelines = t
}

class LegacyPlaybackState(
    @JvmField val timeline: LegacyTimeline, @JvmField val periodId: SourceInfo.PeriodId,
    @JvmField val positionUs: Long, @JvmField val requestedContentPositionUs: Long
)

class LegacyPlaybackLoop {
    class PlayerUpdate2(
        @JvmField val playbackState: LegacyPlaybackState, @JvmField val operationAcks: Int,
        @JvmField val positionDiscontinuity: Boolean, @JvmField val discontinuityReason: Int,
        @JvmField val hasPlayWhenReadyChangeReason: Boolean, @JvmField val playWhenReadyChangeReason: Int
    )
}

class PlayerSession(@JvmField var playbackState: LegacyPlaybackState, @JvmField val sourceSnapshots: List<SourceSnapshot>) {
    @JvmField var pendingOperationAcks = 0
    @JvmField var pendingDiscontinuityReason = 0
    @JvmField var pendingDiscontinuity = false
    @JvmField var pendingPlayWhenReadyChangeReason = 0
    @JvmField var maskingWindowIndex = 0
    @JvmField var maskingWindowPositionMs = 0L
    @JvmField val period = MediaTimeline.Period()
    @JvmField var lastUpdate: List<Any?>? = null

    /**
     * Only stores the state and records the arguments; the real player also works out what changed
     * and notifies listeners.
     */
    fun updatePlaybackState(s: LegacyPlaybackState, a: Int, playWhenReadyReason: Int, b: Boolean, discontinuity: Boolean, reason: Int, positionUs: Long, c: Int) {
        playbackState = s
        lastUpdate = listOf(a, playWhenReadyReason, b, discontinuity, reason, positionUs, c)
    }

    class SourceSnapshot(@JvmField var timeline: LegacyTimeline)
}
