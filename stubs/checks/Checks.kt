// Stand-in for the camera library's state checks; the work is mc.b_2's.
package checks

object Checks {
    fun checkState(message: String?, condition: Boolean) = mc.b_2.B(message, condition)
    fun checkState(condition: Boolean) = mc.b_2.B(null, condition)
}
