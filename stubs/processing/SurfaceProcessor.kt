// Stand-in for the camera library's GL surface processor, its renderer and surface releaser.
package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor

class SurfaceProcessor(@JvmField val renderer: Renderer, @JvmField val executor: Executor, @JvmField val handler: Handler) :
    SurfaceTexture.OnFrameAvailableListener {
    @JvmField var surfaceCount = 0
    @JvmField var frames = 0
    @JvmField val callbacks = ArrayList<Callback>()

    /**
     * Only counts frames. CameraX's DefaultSurfaceProcessor updates the texture image here and
     * renders it to its output surfaces.
     */
    override fun onFrameAvailable(texture: SurfaceTexture) { frames++ }

    interface Callback

    // Initialised by init(textureName) on the thread it then belongs to.
    class Renderer {
        @JvmField var textureName = 0
        private var thread: Thread? = null

        fun init(textureName: Int) { this.textureName = textureName; thread = Thread.currentThread() }
        fun checkInitialized(expected: Boolean) = check((thread != null) == expected) { "Renderer initialized: ${!expected}" }
        fun checkThread() = check(thread === Thread.currentThread()) { "Not on the renderer's thread" }
    }
}

class SurfaceReleaser(private val processor: SurfaceProcessor, private val texture: SurfaceTexture, private val surface: Surface) : Runnable {
    override fun run() {
        surface.release()
        texture.release()
        processor.surfaceCount--
    }
}
