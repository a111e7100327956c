// Stand-in for the support library's serial executor: one command at a time, in order.
package j

import app.task.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

class q_2 {
    class a_2(private val executor: Executor) : Executor {
        private val queue = ArrayDeque<Runnable>()
        private var active: Runnable? = null

        @Synchronized
        override fun execute(command: Runnable) {
            queue.add(TaskRunnable(0, this, command))
            if (active == null) a()
        }

        // Frees the slot of the command that just finished and starts the next one.
        @Synchronized
        fun a() {
            active = queue.poll()
            active?.let(executor::execute)
        }
    }
}
