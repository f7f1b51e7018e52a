/*
 * Declares the Room schema at version 4 over five entities and registers three type converters for
 * all DAOs. It exposes one DAO accessor per table group. The companion's migrations move an older
 * file one step at a time, and Room chains them, so a version 2 file runs the second and then the
 * third. Each migration's SQL must produce exactly the table layout Room expects from the entity,
 * or the schema check after migrating fails.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.usagetracker.events.TrackEventDto
import app.usagetracker.events.TrackEventRepository
import app.usagetracker.events.TrackEventSerializer
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes
import com.aldenex.tv.remote.control.screen.mirroring.model.Category
import com.elrorel.remotecontrol.wifi.connect.data.db.MinoVexDto
import minovex.MinoVexDao
import minovex.WifiDeviceJsonMapper

/**
 * The app's database: the IR catalogue (Category, Brand, BrandRemotes; read-only, shipped as the
 * asset seed.db), the saved Wi-Fi remotes and the tracked events. Version 1 held the catalogue
 * only; the migrations add the later tables.
 */
@Database(
    entities = [Category::class, Brand::class, BrandRemotes::class, MinoVexDto::class, TrackEventDto::class],
    version = 4,
    exportSchema = false,
)
@TypeConverters(StringListConverter::class, WifiDeviceJsonMapper::class, TrackEventSerializer::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao

    abstract fun brandDao(): BrandDao

    abstract fun brandRemotesDao(): BrandRemotesDao

    abstract fun minoVexDao(): MinoVexDao

    /**
     * Hands out the repository interface itself rather than a separate DAO type.
     */
    abstract fun trackEventDao(): TrackEventRepository

    companion object {
        /** 1 to 2: the saved Wi-Fi remotes. */
        val firstMigration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the step pass when the table is already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WifiRemotesTable` (`name` TEXT NOT NULL, `model` TEXT NOT NULL, PRIMARY KEY(`name`))")
            }
        }

        /** 2 to 3: the tracked events of the watch-time tracker. */
        val secondMigration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The key column comes last in the statement; column order does not matter to
                // Room's check, only names, types, flags and key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `track_events` (`event` TEXT NOT NULL, `eventType` TEXT NOT NULL, `wasWifiEnabled` INTEGER NOT NULL, `timeMillis` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }
        }

        /** 3 to 4: tracked events are read and pruned by time. */
        val thirdMigration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // A non-unique ascending index on timeMillis, the one onValidateSchema expects for
                // track_events. A version 3 file that skipped this step would fail that check.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_track_events_timeMillis` ON `track_events` (`timeMillis`)")
            }
        }
    }
}
