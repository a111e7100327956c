// Stand-in for the video recorder's surface set-up and source timeout.
package recording

import media.StreamSource

class VideoRecorder {
    var pendingSurfaceRequest: Any? = null
    var pendingConfig: Any? = null
    var surfaceRequest: Any? = null

    fun initializeSurface(request: Any, config: Any?) { surfaceRequest = request; pendingSurfaceRequest = null }

    // The recorder goes on as if the source had stopped streaming.
    companion object { fun onSourceTimeout(source: StreamSource) { source.streaming = false } }
}
