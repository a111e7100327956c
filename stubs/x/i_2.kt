// Stand-in for the camera library's posted runnables: the buffer-cancel listener and the result hand-off.
package x

import java.util.concurrent.Future

// Kind 7: cancels the buffer future, or the buffer once it was acquired.
class i_2(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        val future = payload as Future<*>
        if (!future.cancel(true)) (future.get() as d1.y_2).cancel()
    }
}

// Kind 4: hands the result to the request's callback (the step of app.result.ResultTask).
class u_2(kind: Int, request: Any?, result: Any?) : app.result.ResultTask(kind, request, result)
