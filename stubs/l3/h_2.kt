// Stand-in for the media library's audio sink, its renderer and event dispatcher.
package l3

import android.os.Handler

fun interface h_2 {
    fun A(event: i_2.a_2)
    fun onSinkConfigured(event: i_2.a_2) = A(event)

    open class a_2(val a: Handler?, val b: h_2)
}

interface i_2 {
    open class a_2

    interface d_2
}

open class t_2(val Y0: h_2.a_2) {
    open class b_2(val `this$0`: t_2) : i_2.d_2
}
