// Stand-in for the local store's schema migration; its steps run as dispatcher kinds on db.
package local

import android.database.sqlite.SQLiteDatabase

open class SchemaMigration(val db: SQLiteDatabase)
