// Stand-in for the media library's analytics collector: events run on its registered observers.
package analytics

import android.os.SystemClock
import app.media.ListenerQueue
import app.player.analytics.PlaybackObserver

open class AnalyticsCollector {
    val listeners = ListenerQueue<PlaybackObserver>()

    fun currentEventTime() = SystemClock.elapsedRealtime()

    fun sendEvent(eventTime: Any?, eventId: Int, event: ListenerQueue.PlaybackListener) = listeners.send(event)
}
