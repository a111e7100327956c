// Stand-in for the media library's playlist source list and its period-event forwarder.
package j3

open class s0_2(val h: c_2) {
    val eventListener get() = h

    fun interface c_2 {
        fun g0(windowIndex: Int?, periodId: y3.x_2.b_2?)
        fun onPeriodEvent(windowIndex: Int?, periodId: y3.x_2.b_2?) = g0(windowIndex, periodId)
    }

    open class a_2(val `this$0`: s0_2)
}
