// Stand-in for the encoder's input buffer.
package d1

open class y_2 {
    var cancelled = false

    // Hands the buffer back unused.
    fun cancel() {
        cancelled = true
    }
}
