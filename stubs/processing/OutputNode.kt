// Stand-in for the camera processing graph's output nodes.
package processing

class OutputNode {
    var closed = false
    var connected = false
    var refreshes = 0

    fun refresh() { refreshes++ }
    fun disconnect() { connected = false }

    inner class SurfaceLink { fun connect() { connected = true } }
}

class NodeRegistry(val nodes: Map<String, OutputNode>?)
