// Stand-in for the Flutter loader's background init task.
package flutterinit

class InitTask {
    val loader = Loader()

    class Loader { val flutterJni = Jni() }

    class Jni {
        var fontManagerPrefetched = false
        fun prefetchDefaultFontManager() { fontManagerPrefetched = true }
    }
}
