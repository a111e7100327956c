// Stand-in for Crashlytics' core, its controller and on-demand counters; reports stay local.
package ee

import java.util.concurrent.atomic.AtomicInteger

open class n_2 {
    var value: String? = null
    var flag = false

    fun c(value: String, flag: Boolean) {
        this.value = value
        this.flag = flag
    }
}

open class v_2(val h: b_2, val c: a_2 = a_2()) {
    class a_2 {
        val a = AtomicInteger()
        val b = AtomicInteger()
    }

    open class b_2(val o: Any?) {
        val keys = HashMap<String, String>()
        val reports = ArrayList<Throwable>()

        fun i(key: String, value: String) {
            keys[key] = value
        }

        /**
         * Only keeps the throwable and ignores the other arguments; Crashlytics writes a crash
         * report instead.
         */
        fun g(settings: Any, thread: Thread, e: Throwable, onDemand: Boolean) {
            reports.add(e)
        }
    }
}
