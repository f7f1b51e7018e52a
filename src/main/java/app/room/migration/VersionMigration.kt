package app.room.migration

import androidx.room.driver.a_2
import app.sqlite.SqlConnection
import app.sqlite.db.SqlDatabase
import kotlin.NotImplementedError

abstract class VersionMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {
    /**
     * Performs Room database migration from [startVersion] to [endVersion] on a [SqlConnection].
     * Only connections that wrap a [SqlDatabase] are handled here; any other connection requires
     * overriding this function.
     */
    open fun migrate(connection: SqlConnection) {
        // Only a_2 connections fall back to the database overload. Any other connection type
        // throws unless this method is overridden.
        if (connection is a_2) {
            migrate(connection.a())
        } else {
            throw NotImplementedError(
              "Migration functionality with a provided SQLiteDriver requires overriding the " +
                "migrate(SQLiteConnection) function.",
            )
        }
    }

    /** Performs Room database migration from [startVersion] to [endVersion]. */
    open fun migrate(db: SqlDatabase) {
        // Calling this without overriding it always throws. Subclasses must override this or the
        // connection overload.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.",
        )
    }
}
