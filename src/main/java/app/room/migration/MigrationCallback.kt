/*
 * Optional migration hook whose migrate does nothing unless an implementer overrides it.
 */
package app.room.migration

import androidx.sqlite.db.SupportSQLiteDatabase

interface MigrationCallback {
    fun migrate(db: SupportSQLiteDatabase) {
      // No-op
    }
}
