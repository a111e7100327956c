// Stand-in for the library's checks and log; the work is mc.b_2's.
package diagnostics

object Checks {
    fun checkState(message: String?, condition: Boolean) = mc.b_2.B(message, condition)
    fun hardAssert(message: String, condition: Boolean) = mc.b_2.B(message, condition)
    fun log(level: Int, tag: String, format: String, vararg args: Any?) = mc.b_2.L(level, tag, format, *args)
}
