// Stand-in for the camera library's future propagation; the work is m0.f_2's.
package scheduling

import java.util.concurrent.Executor

object Scheduler {
    fun schedule(cancel: Boolean, future: ld.d_2<Any?>, listener: recording.Recorder.Listener, executor: Executor) =
        m0.f_2.f(cancel, future, listener, executor)
}
