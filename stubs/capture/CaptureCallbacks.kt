// Stand-in for the camera library's capture-callback adapters.
package capture

import android.hardware.camera2.CameraCaptureSession

class CaptureCallbacks {
    class Forwarder(val delegate: Delegate)

    fun interface Delegate { fun onCaptureSequenceAborted(session: CameraCaptureSession?, sequenceId: Int) }
}
