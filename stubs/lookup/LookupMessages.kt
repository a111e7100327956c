// Stand-in for the lookup plugin's host API: a local table.
package lookup

class LookupMessages {
    interface LookupHostApi

    companion object {
        fun wrapError(e: Throwable) = app.bridge.Messages.wrapError(e)
    }
}

class LookupHostApiImpl : LookupMessages.LookupHostApi {
    val entries = HashMap<String?, Any?>()

    /** The entry under key, else fallback. */
    fun query(key: String?, fallback: String?) = entries[key] ?: fallback
}
