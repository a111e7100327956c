/*
 * Exercises CallbackRunnable, whose constructor takes a target, two payload values and a trailing
 * kind that selects which callback fires on the target. The picker tests share one PickerDelegate
 * and an intent carrying a single content URI.
 */
package app.runnable

import android.app.Instrumentation.ActivityResult
import android.content.*
import android.net.Uri
import android.os.Bundle
import capture.CaptureCallbacks
import imagepicker.PickerDelegate
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import output.TrackOutputManager
import tabs.EngagementListener

@RunWith(RobolectricTestRunner::class)
class CallbackRunnableTest {
    private val picker = PickerDelegate()
    private val picked = Intent().setData(Uri.parse("content://a/1"))

    /**
     * Kind 0 turns the send failure into an ActivityResult with result code 0 for the callback
     * registered under request code 7. The exception is carried in the intent extra.
     */
    @Test fun kind0ReportsSendFailure() {
        var result: ActivityResult? = null
        val registry = HostActivity.RegistryImpl().apply { launch("k", 7) { result = it as ActivityResult } }
        val failure = IntentSender.SendIntentException()
        CallbackRunnable(registry, 7, failure, 0).run()
        assertEquals(0, result!!.resultCode)
        assertSame(failure, result!!.resultData.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"))
    }

    @Test fun kind1ReportsEngagement() {
        var got: Any? = null
        // The bundle is passed first and the integer second, yet the listener receives them as
        // (40, bundle).
        CallbackRunnable(EngagementListener { p, e -> got = p to e }, Bundle.EMPTY, 40, 1).run()
        assertEquals(40 to Bundle.EMPTY, got)
    }

    @Test fun kind2ForwardsSequenceAborted() {
        var sequence = 0
        CallbackRunnable(CaptureCallbacks.Forwarder { _, id -> sequence = id }, 9, null, 2).run()
        assertEquals(9, sequence)
    }

    @Test fun kind3DispatchesTrackEvent() {
        // The event's two fields and the extra 5 combine into one dispatched entry, [2, "p", 5].
        val manager = TrackOutputManager().also { CallbackRunnable(TrackOutputManager.Event(2, "p"), 5, it, 3).run() }
        assertEquals(listOf(listOf(2, "p", 5)), manager.dispatched)
    }

    @Test fun elseHandlesMultiImagePick() {
        // Kind 4 matches no case and falls to the default branch, where result code -1 with a data
        // URI counts as a successful multi-pick.
        CallbackRunnable(picker, -1, picked, 4).run()
        assertEquals(listOf("content://a/1"), picker.paths)
    }

    /**
     * A missing URI reports "missing_valid_image_uri". Any result code other than -1 finishes the
     * picker without paths, whatever the kind.
     */
    @Test fun elseReportsMissingUriOrNoPick() {
        CallbackRunnable(picker, -1, Intent(), 4).run()
        assertEquals("missing_valid_image_uri", picker.error?.first)
        val cancelled = PickerDelegate().also { CallbackRunnable(it, 0, picked, 9).run() }
        assertTrue(cancelled.finished && cancelled.paths == null)
    }
}
