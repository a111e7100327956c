// Stand-in for a progressive media period that asks its callback for more loading.
package source

class ProgressivePeriod(val callback: Callback) {
    var released = false

    fun interface Callback { fun onContinueLoadingRequested(period: ProgressivePeriod) }
}
