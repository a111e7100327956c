/*
 * Checks matches against a capture result with AF mode 1. A listener for mode 1 at the result's
 * frame matches, completes the camera's afCompleter and clears it, and a later match still
 * succeeds with no completer left. Another mode, a later frame, or a result without an AF mode
 * does not match and leaves the completer pending.
 */
package app.dispatch

import android.hardware.camera2.CaptureResult
import app.concurrent.Futures
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTotalCaptureResult.newTotalCaptureResult

@RunWith(RobolectricTestRunner::class)
class AutoFocusCompletionListenerTest {
    val cam = Camera2Camera().apply { afCompleter = Futures.Completer() }
    val c = cam.afCompleter
    val r = newTotalCaptureResult().also { shadowOf(it).set(CaptureResult.CONTROL_AF_MODE, 1) }
    /**
     * The frame number defaults to r's own, so only the mode differs unless a frame is given.
     */
    fun afl(mode: Int, frame: Long = r.frameNumber) = AutoFocusCompletionListener(cam, mode, frame)

    @Test fun matchesCompletesAfOnce() {
        assertTrue(afl(1).matches(r))
        assertTrue(c.isDone)
        assertNull(cam.afCompleter)
        assertTrue(afl(1).matches(r))
    }

    @Test fun otherOrMissingModeOrFrameDoesNotMatch() {
        assertFalse(afl(2).matches(r))
        assertFalse(afl(1, r.frameNumber + 1).matches(r))
        assertFalse(c.isDone)
        assertFalse(afl(1).matches(newTotalCaptureResult()))
    }
}
