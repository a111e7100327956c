// Stand-in for Firestore's SQLite persistence pieces that the overlay migration and schema steps use.
package local

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import auth.UserKey
import java.util.function.Consumer

typealias SchemaUpgrade = SchemaMigration

open class OverlayMigration(val persistence: Persistence)

open class Persistence(val db: SQLiteDatabase) {
    val documentCache = DocumentCache(db)
    val overlays = HashMap<String, OverlayCache>()

    fun query(sql: String) = Query(db, sql)
    fun execute(sql: String, vararg args: Any?) = db.execSQL(sql, args)
    fun indexManager(user: UserKey) = IndexManager(user)
    fun overlayCache(user: UserKey) = overlays.getOrPut(user.uid) { OverlayCache() }
    fun mutationQueue(user: UserKey, indexManager: IndexManager) = SqlMutationQueue(db, user)
}

class Query(private val db: SQLiteDatabase, private val sql: String) {
    fun forEach(consumer: Consumer<Cursor>) = db.rawQuery(sql, null).use { while (it.moveToNext()) consumer.accept(it) }
}

class IndexManager(val user: UserKey)

class OverlayCache {
    val overlays = HashMap<Any?, Any?>()
}

// Documents by path; a missing document maps to null.
class DocumentCache(private val db: SQLiteDatabase) {
    fun getAll(keys: Set<Any?>) = keys.associateWith { k ->
        db.rawQuery("SELECT contents FROM remote_documents WHERE path = ?", arrayOf(k as String))
            .use { if (it.moveToNext()) it.getBlob(0) else null }
    }
}

class SqlMutationQueue(private val db: SQLiteDatabase, private val user: UserKey) {
    class Batch(private val keys: List<String>) {
        fun keys() = keys
    }

    fun allBatches() = db.rawQuery("SELECT batch_id, path FROM document_mutations WHERE uid = ?", arrayOf(user.uid)).use {
        val paths = LinkedHashMap<Int, MutableList<String>>()
        while (it.moveToNext()) paths.getOrPut(it.getInt(0)) { ArrayList() }.add(it.getString(1))
        paths.values.map(::Batch)
    }
}

// The view's overlays are the documents as the queued mutations leave them; this stand-in keeps them as given.
class DocumentsView(val documentCache: DocumentCache, val queue: SqlMutationQueue, val overlayCache: OverlayCache, val indexManager: IndexManager) {
    fun recalculateOverlays(docs: Map<*, *>) = overlayCache.overlays.putAll(docs)
}

// Kind 3: marks that the query returned a row.
class FlagRowReader(private val flag: Array<Boolean>, val kind: Int) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        flag[0] = true
    }
}

// Kind 1: collects column 0 of each row.
class UidRowReader(private val uids: MutableSet<String>, val kind: Int) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        uids.add(row.getString(0))
    }
}
