// Stand-in for a media loader that asks its callback for the next load.
package media

open class MediaLoader(val callback: Callback) {
    var released = false

    fun interface Callback {
        fun onLoadRequested(loader: MediaLoader)
        fun onContinueLoadingRequested(loader: MediaLoader) = onLoadRequested(loader)
    }
}
