// Stand-in for the media player's messages delivered on an external thread, and its audio event.
package player

class ExoPlayerImplInternal

open class PlaybackException(message: String) : Exception(message)

class PlayerMessage(@JvmField val target: Target, @JvmField val type: Int, @JvmField val payload: Any?) {
    @JvmField var processed = false

    /**
     * Stores the argument as given. ExoPlayer's markAsProcessed always marks the message
     * processed, records the argument as delivered and wakes waiting threads.
     */
    fun markAsProcessed(processed: Boolean) { this.processed = processed }

    fun interface Target { fun handleMessage(type: Int, payload: Any?) }
}

open class Event : l3.i_2.a_2()
