// Stand-in for the camera library's frame source listener and resource tracker.
package base

import recording.SessionTask
import results.Results

class FrameSource {
    fun interface FrameListener { fun onResult(holder: Results.ResultHolder) }
}

class ResourceTracker {
    @JvmField val observers: MutableCollection<SessionTask> = LinkedHashSet()

    open class ResourceEntry(@JvmField val owner: ResourceTracker) {
        @JvmField val pending: MutableCollection<SessionTask> = LinkedHashSet()
    }

    class ResourceEntryImpl(owner: ResourceTracker) : ResourceEntry(owner)
}
