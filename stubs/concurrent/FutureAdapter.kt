// Stand-in for the callback-to-future adapter, under the name of h1.b_2.
package concurrent

import h1.b_2

object FutureAdapter {
    fun getFuture(resolver: b_2.c_2): ld.d_2<Any?> = b_2.a(resolver)
}
