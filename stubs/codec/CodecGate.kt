// Stand-in for the media library's asynchronous codec callback (its flush bookkeeping).
package codec

class CodecGate {
    @JvmField val lock = Any()
    @JvmField var shutDown = false
    @JvmField var pendingFlushCount = 0L
    @JvmField var internalException: IllegalStateException? = null
    @JvmField val availableBuffers = ArrayDeque<Int>()

    fun flushInternal() = availableBuffers.clear()
}
