// Stand-in for the video encoder: its pipeline of pending buffers, input surface and output format.
package encoding

import android.view.Surface
import app.dispatch.FormatConfig

typealias Input = d1.y_2

class Buffer

class Pipeline(@JvmField val tag: String) {
    @JvmField val pendingBuffers = HashSet<Buffer>()

    class Canceller(@JvmField val outer: Pipeline)
}

class Encoder {
    @JvmField var outputFormat: FormatConfig? = null

    fun onOutputFormatChanged(config: FormatConfig) { outputFormat = config }
}

class Codec {
    interface SurfaceInput {
        class Listener {
            @JvmField var surface: Surface? = null

            fun onSurface(surface: Surface) { this.surface = surface }
        }
    }
}
