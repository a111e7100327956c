// Stand-in for the camera library's observables, their observers and results.
package h0

import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

interface j1_2 {
    interface a_2<T> {
        fun a(value: T)
        fun onError(t: Throwable)
    }
}

open class i0_2<T>(future: Future<T>) {
    val a = b_2(future)

    class b_2<T>(private val future: Future<T>) {
        val a: T get() = future.get()
    }
}

class d1_2 {
    open class a_2<T>(val a: AtomicBoolean, val b: j1_2.a_2<T>)
    open class b_2<T>(val a: T?, val b: Throwable?)
}

fun interface n_2 {
    fun b(state: s_2)
}

open class s_2
