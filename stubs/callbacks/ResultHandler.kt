// Stand-in for a one-shot result handler.
package callbacks

class ResultHandler {
    var completed = false
    var result: Any? = null

    fun complete(result: Any?) { this.result = result; completed = true }
}
