// Stand-in for a task runner: it keeps the errors its workers report.
package runner

class Runner {
    @JvmField val errors = ArrayList<Exception>()

    fun onError(e: Exception) { errors.add(e) }

    open class Task

    class Worker(@JvmField val outer: Runner) : Task()
}
