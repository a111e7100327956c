// Stand-in for the video library's jobs and its result callbacks (the callback keeps the last outcome).
package video

class Job {
    @JvmField var started = false

    fun start() { started = true }
}

class Jobs { class Worker }

class Callbacks {
    open class Listener(@JvmField val callback: Callback)

    class Callback {
        @JvmField var result: Any? = null

        fun onFailure(e: Exception) { result = e }
        fun onSuccess(result: String?) { this.result = result }
    }
}
