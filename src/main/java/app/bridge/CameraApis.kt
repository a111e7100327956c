/*
 * Implements camera host APIs over a shared InstanceManager: points and selectors are built from
 * raw arguments and stored under caller-chosen ids, and release drops ids. Permission results flow
 * from PermissionsRegistry through each ResultListener to a forwarder as an error code and message
 * pair.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import app.camera.LensFacingFilter
import app.camera.usecase.CameraFilter
import app.camera.usecase.CameraFilterSet

/** Camera host API types served by ChannelHandler; errors reply as Messages.wrapError does. */
object CameraApis {
    @JvmStatic fun wrapError(e: Throwable): ArrayList<Any?> = Messages.wrapError(e)

    interface PointHostApi
    interface ProcessCameraProviderHostApi
    interface ReleasableHostApi
    interface SelectorHostApi
    interface SystemServicesHostApi

    class CallbackFlutterApi {
        /** Receives the answer to a sent callback message. */
        fun interface Reply { fun reply(value: Any?) }
    }

    class ObserverFlutterApi { interface Reply }
}

/**
 * Both aliases name PictureResultCallback, so these replies are [result] or a wrapped error.
 */
typealias PermissionsReply = PictureResultCallback
typealias ProviderInstanceReply = PictureResultCallback

class Point(val x: Double?, val y: Double?, val size: Double?, val camera: Any?)

class PointHostApiImpl(val instances: InstanceManager) : CameraApis.PointHostApi {
    /** Registers under id a point at (x, y) for the camera registered under cameraId. */
    fun create(id: Long?, x: Double?, y: Double?, size: Double?, cameraId: Long?) =
        instances.addInstance(id!!, Point(x, y, size, instances.getInstance(cameraId)))
}

class SelectorHostApiImpl(val instances: InstanceManager) : CameraApis.SelectorHostApi {
    /** Registers and returns a selector; lens facing 0 selects any camera. */
    fun create(id: Long?, facing: Int): CameraFilterSet {
        val filters = LinkedHashSet<CameraFilter>()
        // Example: facing 1 gives a set holding LensFacingFilter(1), while facing 0 leaves the set
        // empty.
        if (facing != 0) filters.add(LensFacingFilter(facing))
        return CameraFilterSet(filters).also { instances.addInstance(id!!, it) }
    }
}

class ReleasableHostApiImpl(val instances: InstanceManager) : CameraApis.ReleasableHostApi {
    /**
     * Removes straight from the map, so unlike addInstance it skips the closed check; an unknown
     * id changes nothing.
     */
    fun release(id: Long?) { instances.instances.remove(id) }
}

class ProcessCameraProviderHostApiImpl(var context: Context?) : CameraApis.ProcessCameraProviderHostApi {
    var provider: Any? = null
}

class SystemServicesHostApiImpl(var activity: Activity?, val permissionsRegistry: PermissionsRegistry) :
    CameraApis.SystemServicesHostApi {
    val manager = CameraPermissionsManager()
}

class CameraPermissionsManager {
    /** True while a permission request is in flight. */
    var ongoing = false

    class ResultListener(val forwarder: camera.ResultForwarder) {
        /** Handles request 9796 only: null code when every permission was granted; no results means interrupted. */
        fun onResult(requestCode: Int, permissions: Array<String>, grants: IntArray): Boolean {
            if (requestCode != 9796) return false
            // Index of the first grant that is not 0 (granted), or null when all are; for example,
            // grants [0, -1] picks index 1.
            val denied = permissions.indices.firstOrNull { grants[it] != 0 }
            if (permissions.isEmpty()) forwarder.onResult("CameraPermissionsDenied", "The permission request was interrupted.")
            else if (denied == null) forwarder.onResult(null, null)
            else forwarder.onResult("CameraPermissionsDenied", permissions[denied] + " was denied.")
            // Any outcome for this request code counts as handled, so PermissionsRegistry drops
            // the listener.
            return true
        }
    }
}

/** The activity's permission results; a listener that handled one is removed. */
class PermissionsRegistry {
    val listeners = ArrayList<CameraPermissionsManager.ResultListener>()

    fun addListener(listener: CameraPermissionsManager.ResultListener) { listeners.add(listener) }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grants: IntArray) {
        // Every listener sees the result; those whose onResult returns true are removed, and the
        // others stay for a later code.
        listeners.removeAll { it.onResult(requestCode, permissions, grants) }
    }
}
