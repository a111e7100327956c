// Stand-in for a service's running task.
package service

open class ServiceTask {
    var stopped = false

    fun stop() {
        stopped = true
    }
}
