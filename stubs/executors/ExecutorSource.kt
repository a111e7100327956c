// Stand-in for the library's executor source: the direct executor.
package executors

import java.util.concurrent.Executor

object ExecutorSource {
    fun executor() = Executor { it.run() }
}
