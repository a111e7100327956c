// Stand-in for the encoder's state-name lookup used in messages.
package labels

object StateNames {
    fun nameOf(code: Int) = "state $code"
}
