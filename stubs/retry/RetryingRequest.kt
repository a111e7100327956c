// Stand-in for a request that is sent again on retry.
package retry

open class RetryingRequest(private val send: Runnable) {
    var pending: Any? = null

    fun retry() = send.run()
}
