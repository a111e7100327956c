// Stand-in for a media engine.
package engine

class MediaEngine {
    var refreshes = 0
    fun refresh() { refreshes++ }
}
