/*
 * Checks that connecting a flow to a Consumer hands every emitted value over in emission order,
 * running the collection inside runBlocking.
 */
package adapter

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CallbackToFlowConnectorTest {
    @Test fun connectPassesEveryValueInOrder() {
        val got = ArrayList<Int>()
        runBlocking { CallbackToFlowConnector(flowOf(3, 1, 2), Consumer { got.add(it) }).connect() }
        assertEquals(listOf(3, 1, 2), got)
    }
}
