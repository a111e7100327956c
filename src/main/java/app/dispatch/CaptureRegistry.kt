/*
 * Tracker keeps listeners in a HashSet, so adding one twice keeps one copy, and iteration order is
 * unspecified.
 */
package app.dispatch

import android.hardware.camera2.TotalCaptureResult

class CaptureRegistry {
    fun interface Listener {
        /** True once this listener is done; the tracker then drops it. */
        fun onCaptureCompleted(result: TotalCaptureResult): Boolean
    }

    class Tracker { @JvmField val listeners: MutableSet<Listener> = HashSet() }
}

/** What a finished capture-session request hands to its handler. */
class RequestResult
