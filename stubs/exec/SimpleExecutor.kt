// Stand-in for a small executor; runs each task on the calling thread.
package exec

import java.util.concurrent.Executor

class SimpleExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
