package app.room.migration

import app.sqlite.db.SqlDatabase

interface MigrationCallback {
    /**
     * The default body does nothing, so implementers override only when needed.
     */
    fun migrate(db: SqlDatabase) {
      // No-op
    }
}
