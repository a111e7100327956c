// Stand-in for Crashlytics' key/value metadata: marked pending keys are written by the writer.
package metadata

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

open class KeyValueMetadata(val sessionId: String, val writer: Writer) {
    fun interface Writer {
        fun writeKeys(sessionId: String, keys: Map<String, String>, isInternal: Boolean)
    }

    class Keys {
        val values = HashMap<String, String>()
    }

    open class PendingKeys(val outer: KeyValueMetadata, val isInternal: Boolean) {
        val pendingWrite = AtomicReference<Any?>()
        val entries = AtomicMarkableReference(Keys(), false)
    }
}
