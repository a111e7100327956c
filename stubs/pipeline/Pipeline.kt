// Stand-in for a staged processing pipeline and its default executor.
package pipeline

import java.util.concurrent.Executor

class Pipeline(val executor: Executor) {
    var stagesRun = 0

    inner class Stage : Runnable { override fun run() { stagesRun++ } }

    class StartTask(val owner: Pipeline)
}

class DefaultStageExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
    fun submit(stage: Pipeline.Stage) = execute(stage)
}
