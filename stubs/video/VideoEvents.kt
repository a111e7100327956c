// Stand-in for the video library's stream holders and decoder-event dispatcher.
package video

class StreamImpl {
    @JvmField var released = false

    fun release() { released = true }
}

class VideoStreams { class StreamHolder }

class VideoEvents {
    class Dispatcher(@JvmField val listener: Listener)

    fun interface Listener { fun onDecoderEvent(item: player.ItemImpl) }
}
