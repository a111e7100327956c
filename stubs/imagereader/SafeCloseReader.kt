// Stand-in for an image reader wrapper that closes once.
package imagereader

class SafeCloseReader {
    var closed = false
    fun safeClose() { closed = true }
}
