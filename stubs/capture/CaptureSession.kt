// Stand-in for the camera library's image-capture task and request state (the g0 ones, renamed).
package capture

import app.result.ResultTask
import java.util.concurrent.Executor
import java.util.concurrent.Future

class CaptureSession(callback: Any?) : g0.a0_2(callback) { val callback get() = f }

class CaptureState(request: Request, captureFuture: Future<*>) : g0.b0_2(request, captureFuture) {
    val aborted get() = g
    val captureFuture: Future<*> get() = c
    val request get() = a as Request

    fun markComplete() = a()

    // The capture request: the app's executor and the app callback the result goes to.
    class Request(private val executor: Executor, callback: ResultTask.Callback) : g0.b0_2.a_2, ResultTask.Callback by callback {
        override fun a() = executor
        fun appExecutor() = executor
    }
}
