/*
 * Exercises ResultDispatchRunnable. Kind 0 delivers a synchronous result into the activity-result
 * registry under a request code, and any other kind feeds an image-pick result to PickerDelegate.
 */
package app.runnable

import android.content.Intent
import android.net.Uri
import contract.ResultContract.SyncResult
import imagepicker.PickerDelegate
import org.junit.Assert.*
import org.junit.Test

class ResultDispatchRunnableTest {
    private val registry = HostActivity.RegistryImpl()
    private val picker = PickerDelegate()

    @Test fun kind0DeliversSyncResultOnce() {
        val delivered = ArrayList<Any?>()
        registry.launch("k", 3) { delivered.add(it) }
        // The second dispatch for the same request code is dropped, so the callback sees "v" only
        // once.
        repeat(2) { ResultDispatchRunnable(registry, 3, SyncResult("v"), 0).run() }
        assertEquals(listOf("v"), delivered)
    }

    /**
     * With a null callback, the result for code 3 is parked under "k" in parsedPendingResults and
     * the raw pending entry is removed. Code 4 has no registered key and changes nothing.
     */
    @Test fun kind0ParksResultWithoutCallback() {
        registry.launch("k", 3, null)
        registry.pendingResults["k"] = "raw"
        for (code in 3..4) ResultDispatchRunnable(registry, code, SyncResult("v$code"), 0).run()
        assertEquals(mapOf("k" to "v3"), registry.parsedPendingResults)
        assertTrue(registry.pendingResults.isEmpty())
    }

    @Test fun elseHandlesSingleImagePick() {
        ResultDispatchRunnable(picker, -1, Intent().setData(Uri.parse("content://a/2")), 1).run()
        assertEquals(listOf("content://a/2"), picker.paths)
    }

    @Test fun elseReportsMissingUriOrNoPick() {
        ResultDispatchRunnable(picker, -1, Intent(), 1).run()
        // The single-pick error key differs from the multi-pick one. Null data finishes the picker
        // without paths.
        assertEquals("no_valid_image_uri", picker.error?.first)
        val cancelled = PickerDelegate().also { ResultDispatchRunnable(it, -1, null, 1).run() }
        assertTrue(cancelled.finished && cancelled.paths == null)
    }
}
