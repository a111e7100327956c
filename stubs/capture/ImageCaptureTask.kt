// Stand-in for the camera library's image-capture task and its request state (the g0 ones, renamed).
package capture

import app.result.ResultTask
import java.util.concurrent.Executor
import java.util.concurrent.Future

class ImageCaptureTask(callback: Any?) : g0.a0_2(callback) { val callback get() = f }

class ImageCaptureOutput(saver: ImageSaver, captureFuture: Future<*>) : g0.b0_2(saver, captureFuture) {
    val aborted get() = g
    val captureFuture: Future<*> get() = c
    val imageSaver get() = a as ImageSaver

    fun markComplete() = a()

    /** Saves a final result on its executor; this stand-in keeps it. */
    class ImageSaver(private val executor: Executor) : g0.b0_2.a_2, ResultTask.Callback {
        @JvmField var saved: Any? = null

        override fun a() = executor
        fun executor() = executor
        override fun onCaptured(result: Any?) { saved = result }
    }
}
