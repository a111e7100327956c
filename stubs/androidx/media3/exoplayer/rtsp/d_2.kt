// Stand-in for the media library's RTSP client: its message listener keeps the messages handed to it.
package androidx.media3.exoplayer.rtsp

class d_2 {
    open class b_2 {
        @JvmField val messages = ArrayList<List<*>>()

        companion object {
            @JvmStatic fun a(self: b_2, message: List<*>) { self.messages.add(message) }
        }
    }
}
