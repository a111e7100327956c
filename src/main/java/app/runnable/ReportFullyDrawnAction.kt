/*
 * Forwards to the owner's reportFullyDrawn() each time it is invoked.
 */
package app.runnable

class ReportFullyDrawnAction(val owner: HostActivity) : () -> Unit {

    override fun invoke() {
        owner.reportFullyDrawn()
    }
}
