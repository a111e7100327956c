// Stand-in for the webview bridge's failure reply, the same error list as app.bridge.Messages.
package failures

object Failures {
    fun wrap(e: Throwable): List<Any?> = app.bridge.Messages.wrapError(e)
}
