/*
 * Keeps a camera's lifecycle as plain mutable fields and moves use-case ids between them.
 * attachState is the source: updateSessionConfig, updateRepeatingRequest and
 * updateAttachedUseCases copy its active or attached ids into captureSession and cameraControl.
 * openCaptureSession refreshes the session's ids before marking it open. closeCamera resets the
 * session and then closes any device, and finishClose clears the device and returns state to 1.
 */
package app.dispatch

import android.hardware.camera2.CameraDevice

/**
 * A camera's state machine; [state] holds the raw state, ordinal + 1 (IntHelpers.decrementChecked):
 * 1 initialized, 2 pending open, 3 opening, 7 reopening.
 */
open class CameraController {
    @JvmField var state = 1
    @JvmField var cameraDevice: CameraDevice? = null
    @JvmField val attachState = AttachState()
    @JvmField val cameraControl = CameraControl()
    @JvmField var stateCallback = StateCallback(this)
    @JvmField var captureSession = CaptureSession()
    @JvmField val logs = ArrayList<String>()
    @JvmField var forcedOpen = false

    fun setState(s: Int) { state = s }
    fun debugLog(msg: String, t: Throwable?) { logs.add(msg) }
    fun newCaptureSession() = CaptureSession()
    /**
     * toList copies, so later attachInfo changes don't alter the session's list until the next
     * update.
     */
    fun updateSessionConfig() { captureSession.useCases = attachState.activeUseCases().toList() }
    fun updateRepeatingRequest() { cameraControl.repeating = attachState.activeUseCases().toList() }
    fun updateAttachedUseCases() { cameraControl.attached = attachState.attachedUseCases().toList() }
    /**
     * The old session is marked closed before it is replaced, so code still holding it sees open
     * as false.
     */
    fun resetCaptureSession() { captureSession.open = false; captureSession = newCaptureSession() }
    fun openCaptureSession() { updateSessionConfig(); captureSession.open = true }
    /**
     * Returns true right after resetCaptureSession, since a new session starts closed.
     */
    fun isSessionCloseComplete() = !captureSession.open
    fun finishClose() { cameraDevice = null; setState(1) }
    fun closeCamera() { resetCaptureSession(); cameraDevice?.close() }
    /**
     * Both open paths set state 3 whatever fromReopen is; only the forced one sets forcedOpen.
     */
    fun tryOpen(fromReopen: Boolean) { state = 3 }
    fun tryForceOpen(fromReopen: Boolean) { state = 3; forcedOpen = true }

    class OpenTask(@JvmField val owner: CameraController)

    class CaptureSession { @JvmField var open = false; @JvmField var useCases = listOf<String>() }

    open class UseCaseEntry(private val id: String, private val type: Class<*>) {
        fun useCaseId() = id
        fun useCaseType() = type
    }

    /** Attached use cases by id; the value tells whether the use case is active. */
    class AttachState {
        @JvmField val attachInfo = LinkedHashMap<String, Boolean>()
        /**
         * A use case counts as attached when its id is a key, whether it is active or not.
         */
        fun isUseCaseAttached(id: String) = id in attachInfo
        /**
         * For example, attachInfo {a=true, b=false} gives active ids {a} and attached ids {a, b},
         * in attach order.
         */
        fun activeUseCases() = attachInfo.filterValues { it }.keys
        fun attachedUseCases() = attachInfo.keys
    }

    class CameraControl {
        @JvmField val previewControl = PreviewControl()
        @JvmField val zslControl = ZslControl()
        @JvmField val requestOptions = HashMap<String, Any?>()
        @JvmField var active = true
        @JvmField var repeating = listOf<String>()
        @JvmField var attached = listOf<String>()
        fun clearCaptureRequestOptions() = requestOptions.clear()
        fun setActive(a: Boolean) { active = a }
    }

    class PreviewControl { @JvmField var activeSurface: Any? = null }
    class ZslControl { @JvmField var enabled = false }

    open class StateCallback(@JvmField val owner: CameraController) {
        @JvmField var scheduledReopen: ScheduledReopen? = null
        @JvmField var forceOpen = false
        fun shouldForceOpen() = forceOpen

        /** Cancels the pending reopen; true only if one was pending. */
        fun cancelScheduledReopen(): Boolean {
            // A second call returns false; the cancelled flag stays visible to anyone holding the
            // old object.
            val r = scheduledReopen ?: return false
            r.cancelled = true
            scheduledReopen = null
            return true
        }

        open class ScheduledReopen(@JvmField val callback: StateCallback) { @JvmField var cancelled = false }
    }
}
