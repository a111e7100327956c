// Stand-in for a video output that owns a texture-backed surface.
package video

import android.graphics.SurfaceTexture
import android.view.Surface

class TextureSurfaceOwner {
    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    val listeners = ArrayList<Listener>()

    fun interface Listener { fun onSurfaceReleased() }
}
