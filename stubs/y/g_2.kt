// Stand-in for the camera library's camera2 callback holders.
package y

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraManager

class g_2 {
    open class c_2(val a: CameraCaptureSession.StateCallback)
}

class y_2 {
    open class a_2(val b: CameraManager.AvailabilityCallback)
}
