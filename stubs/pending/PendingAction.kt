// Stand-in for a deferred action that runs when performed.
package pending

fun interface PendingAction {
    fun perform()
}
