// Stand-in for the media library's sources, items and loader; the listener keeps the Uri loaded.
package media

import android.net.Uri

class Item(@JvmField val uri: Uri)

class Sources(@JvmField val callback: Any?)

class Loader(@JvmField val listener: Listener) {
    class Callback(@JvmField val outer: Loader)

    class Listener {
        @JvmField var uri: Uri? = null

        fun onLoad(uri: Uri) { this.uri = uri }
    }
}
