/*
 * Delivers an activity result when run. Kind 0 routes a contract's synchronously produced value to
 * the callback registered for the request code. Any other kind handles an image-picker result code
 * and intent like CallbackRunnable's last branch, but with a single-image error message.
 */
package app.runnable

import android.app.Activity
import android.content.Intent
import contract.ResultContract
import imagepicker.PickerDelegate

class ResultDispatchRunnable(val target: Any?, val arg: Int, val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        val requestCode = arg
        val data = payload
        val reg = target
        when (kind) {
            0 -> {
                val registry = reg as HostActivity.RegistryImpl
                val result = data as ResultContract.SyncResult
                val value = result.value
                // An unknown request code drops the value.
                val key = registry.keysByRequestCode.get(requestCode)
                if (key != null) {
                    val holder = registry.callbacksByKey.get(key)
                    val callback = holder?.callback
                    // With no callback registered yet, the value is parked as a parsed pending
                    // result and replaces any raw pending entry.
                    if (callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults.put(key, value)
                    } else {
                        // The callback fires only if the key was still in launchedKeys; removing
                        // it means a repeated delivery for the same key is ignored.
                        if (registry.launchedKeys.remove(key)) { callback.onResult(value) }
                    }
                }
            }
            else -> { val picker = reg as PickerDelegate; val intent = data as Intent?; if (requestCode == Activity.RESULT_OK && intent != null) { val paths = picker.collectPaths(intent, false); if (paths == null) { picker.finishWithError("no_valid_image_uri", "Cannot find the selected image.") } else { picker.handleMediaResult(paths) } } else { picker.finishWithSuccess(null) } }
        }
    }
}
