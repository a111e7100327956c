// Stand-in for the camera library's camera2 callback wrappers (session and manager ones are y.g_2.c_2 / y.y_2.a_2).
package compat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager

class DeviceCompat { class DeviceCallbackHolder(@JvmField val callback: CameraDevice.StateCallback) }

class SessionCompat {
    class SessionCallbackHolder(c: CameraCaptureSession.StateCallback) : y.g_2.c_2(c) { val callback get() = a }
}

class ManagerCompat {
    class CameraAvailabilityHolder(c: CameraManager.AvailabilityCallback) : y.y_2.a_2(c) { val availabilityCallback get() = b }
}
