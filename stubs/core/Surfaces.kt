// Stand-in for the camera library's preview surface types and capture result.
package core

import android.view.Surface

open class SurfaceProvider {
    fun interface Callback { fun onSurfaceRequested(request: SurfaceRequest) }
}

class SurfaceRequest

class SurfaceResult(@JvmField val code: Int, @JvmField val surface: Surface)

class ImageCaptureResult
