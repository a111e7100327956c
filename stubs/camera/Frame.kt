// Stand-in for the camera library's surface request (a frame to provide a surface for) and its log.
package camera

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

class Frame(@JvmField val resolution: Size) {
    @JvmField var surface: Surface? = null
    @JvmField var releaser: Runnable? = null

    // The releaser runs on the executor once the consumer is done with the surface.
    fun provideSurface(surface: Surface, executor: Executor, releaser: Runnable) {
        this.surface = surface
        this.releaser = Runnable { executor.execute(releaser) }
    }
}

object Logger {
    fun error(tag: String, message: String) { android.util.Log.e(tag, message) }
}
