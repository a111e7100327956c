// Stand-in for the webview bridge's success reply: a one-element list.
package results

object Results {
    fun wrap(value: Any?): List<Any?> = listOf(value)

    /** A frame result handed to frame listeners. */
    class ResultHolder
}
