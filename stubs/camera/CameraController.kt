// Stand-in for the camera2 camera controller and its helpers. States are ordinal + 1 codes:
// 2 pending open, 3 opening, 7 reopening.
package camera

import surfaces.ManagedSurface

class CameraController(var state: Int) {
    var forcedOpen = false

    fun tryOpen(fromReopen: Boolean) { state = 3 }
    fun tryForceOpen(fromReopen: Boolean) { state = 3; forcedOpen = true }

    class OpenTask(val owner: CameraController)

    class StateCallback(val owner: CameraController) {
        var forceOpen = false
        fun shouldForceOpen() = forceOpen

        class ScheduledReopen(val callback: StateCallback) { var cancelled = false }
    }
}

class CaptureSessionHandle(val stateCallback: StateCallback) {
    fun interface StateCallback { fun onClosed(session: CaptureSessionHandle) }
}

class DeviceStateHandler {
    var closed = false
    fun finishClose() { closed = true }
}

class SessionController {
    var closed = false
    companion object { fun closeSession(session: SessionController) { session.closed = true } }
}

object SessionRegistry { val pendingSurfaces = HashSet<ManagedSurface>() }
