// Stand-in for an audio source that streams recorder buffers to a callback.
package audio

import java.util.concurrent.atomic.AtomicBoolean

class AudioStreamer {
    val running = AtomicBoolean(true)
    val recorder = Recorder()
    val lock = Any()
    var callback: Any? = null
    val buffers = ArrayList<ByteArray>()

    class Recorder {
        var recording = true
        fun stop() { recording = false }
    }
}
