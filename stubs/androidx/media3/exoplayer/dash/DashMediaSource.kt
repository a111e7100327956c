// Stand-in for the media3 DASH media source.
package androidx.media3.exoplayer.dash

class DashMediaSource {
    var dCalls = 0
    var lastC: Boolean? = null

    fun C(flag: Boolean) { lastC = flag }
    fun D() { dCalls++ }
}
