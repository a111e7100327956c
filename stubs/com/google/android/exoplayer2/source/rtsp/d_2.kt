// Stand-in for the media library's RTSP client (earlier stage of androidx.media3.exoplayer.rtsp.d_2).
package com.google.android.exoplayer2.source.rtsp

class d_2 {
    class b_2 : androidx.media3.exoplayer.rtsp.d_2.b_2() {
        companion object {
            @JvmStatic fun a(self: b_2, message: List<String>) = androidx.media3.exoplayer.rtsp.d_2.b_2.a(self, message)
        }
    }
}
