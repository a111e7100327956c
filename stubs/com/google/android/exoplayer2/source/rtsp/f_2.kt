// Stand-in for the ExoPlayer RTSP client class f_2.
package com.google.android.exoplayer2.source.rtsp

class f_2 {
    var yCalls = 0
    companion object { fun y(x: f_2) { x.yCalls++ } }
}
