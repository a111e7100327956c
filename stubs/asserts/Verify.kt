// Stand-in for the media library's assertions; the check itself is mc.b_2's.
package asserts

object Verify {
    @JvmStatic fun checkState(condition: Boolean) = mc.b_2.B(null, condition)
}
