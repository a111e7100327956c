/*
 * Runs one of five callbacks chosen by kind, passing on an int arg and a payload object taken at
 * construction. Kinds 0 to 3 forward to activity-result, tab-engagement, camera-capture or
 * track-output handlers. Any other kind is treated as an image-picker result.
 */
package app.runnable

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import capture.CaptureCallbacks
import imagepicker.PickerDelegate
import output.TrackOutputManager
import tabs.EngagementListener

class CallbackRunnable : Runnable {
    val kind: Int
    val target: Any?
    val arg: Int
    val payload: Any?

    constructor(target: Any?, arg: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.payload = payload
    }

    /**
     * Sets the same fields as the first constructor, with arg and payload swapped in the parameter
     * list; kind is last in both.
     */
    constructor(target: Any?, payload: Any?, arg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.arg = arg
    }

    override fun run() {
        val requestCode = arg;
        val data = payload;
        val reg = target;
        // In the last branch arg is a result code. Only RESULT_OK with a non-null intent collects
        // paths, a null path list reports missing_valid_image_uri, and anything else finishes with
        // a null result.
        when (kind) {
            // A failed IntentSender launch is reported as RESULT_CANCELED, with the exception in
            // the contract's extra.
            0 -> { val registry = reg as HostActivity.RegistryImpl; val exc = data as IntentSender.SendIntentException; val errorIntent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exc); registry.dispatchResult(requestCode, Activity.RESULT_CANCELED, errorIntent) }
            1 -> { val listener = reg as EngagementListener; val extras = data as Bundle?; listener.onGreatestScrollPercentageIncreased(requestCode, extras) }
            2 -> { val forwarder = reg as CaptureCallbacks.Forwarder; val session = data as CameraCaptureSession?; forwarder.delegate.onCaptureSequenceAborted(session, requestCode) }
            3 -> { val event = reg as TrackOutputManager.Event; val manager = data as TrackOutputManager; manager.dispatch(event.type, event.payload, requestCode) }
            else -> { val picker = reg as PickerDelegate; val intent = data as Intent?; if (requestCode == Activity.RESULT_OK && intent != null) { val paths = picker.collectPaths(intent, false); if (paths == null) { picker.finishWithError("missing_valid_image_uri", "Cannot find at least one of the selected images.") } else { picker.handleMediaResult(paths) } } else { picker.finishWithSuccess(null) } }
        }
    }
}
