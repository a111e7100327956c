// Stand-in for the camera2 controller's helpers: session handles, device state handler, session registry.
package camera

import surfaces.ManagedSurface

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
