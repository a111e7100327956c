/*
 * Forwards each value the flow emits to the callback, suspending until collection ends.
 */
package adapter

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.Flow

class CallbackToFlowConnector<T>(
    val flow: Flow<T>,
    val callback: Consumer<T>,
) {
    suspend fun connect() = flow.collect {
        callback.accept(it)
    }
}
