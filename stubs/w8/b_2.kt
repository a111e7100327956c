// Stand-in for the media library's DRM session manager and its pre-acquired session references.
package w8

import android.os.Looper
import s8.d0_2

open class b_2 {
    var p = 0
    var t: Any? = null
    val n = HashSet<d_2>()

    fun f(looper: Looper, dispatcher: Any?, format: d0_2, retry: Boolean) = e_2(looper, format)

    class e_2(val looper: Looper, val format: d0_2)

    open class d_2(val `this$0`: b_2, val a: Any?) {
        var b: e_2? = null
        var c = false
    }
}
