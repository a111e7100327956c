// Stand-in for Firestore's remote stream with backoff.
package remote

enum class StreamState { Initial, Starting, Open, Healthy, Backoff }

open class RetryingStream {
    var state = StreamState.Initial

    fun start() {
        // Only moves to Starting. Firestore's AbstractStream.start also fetches auth tokens and
        // opens the stream.
        state = StreamState.Starting
    }

    fun isStarted() = state != StreamState.Initial
}
