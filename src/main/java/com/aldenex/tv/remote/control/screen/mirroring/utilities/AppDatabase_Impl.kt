/*
 * Supplies what Room needs to open AppDatabase: a delegate that creates, drops and checks the five
 * tables, an invalidation tracker over them, and one lazily built DAO per accessor. Room asks for
 * the delegate when it opens the file. A new file goes through createAllTables. An older file runs
 * AppDatabase's migrations between onPreMigrate and onPostMigrate, and onValidateSchema then
 * compares every table with the expected layout. onOpen starts invalidation tracking on the live
 * connection, which lets observers learn about writes to these tables.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.usagetracker.events.TrackEventRepository
import app.usagetracker.events.TrackEventRepositoryImpl
import kotlin.reflect.KClass
import minovex.MinoVexDao
import minovex.MinoVexDaoImpl

/**
 * Room's implementation of AppDatabase, in the form Room 2.7+ generates, over the hand-written DAO
 * implementations. Room finds it by name (AppDatabase + "_Impl"). onValidateSchema is what checks
 * a prepackaged file (seed.db) against the entities the first time it is opened.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
   * CategoryDaoImpl bound to this database.
   */
  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDaoImpl(this)
  }

  private val _brandDao: Lazy<BrandDao> = lazy {
    BrandDaoImpl(this)
  }

  private val _brandRemotesDao: Lazy<BrandRemotesDao> = lazy {
    BrandRemotesDaoImpl(this)
  }

  private val _minoVexDao: Lazy<MinoVexDao> = lazy {
    MinoVexDaoImpl(this)
  }

  /**
   * The accessor trackEventDao returns this repository implementation.
   */
  private val _trackEventRepository: Lazy<TrackEventRepository> = lazy {
    TrackEventRepositoryImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 4 must equal the version in AppDatabase's @Database annotation. The string is the schema
    // identity that Room compares with the one stored in room_master_table, and createAllTables
    // stores this same string.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "963f9330340790d4585a1487f20f8a05", "963f9330340790d4585a1487f20f8a05") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Types and NOT NULL flags in these statements must mirror the TableInfo entries in
        // onValidateSchema. If one changes without the other, a migrated file and the expected
        // layout disagree.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `parentId` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Brand` (`id` INTEGER NOT NULL, `title` TEXT, `parentId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `categoryTitle` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BrandRemotes` (`id` INTEGER NOT NULL, `remoteCount` INTEGER NOT NULL, `remoteArray` TEXT, `categoryTitle` TEXT, `brandTitle` TEXT, PRIMARY KEY(`id`))")
        // Same SQL as the 1 to 2 migration, so fresh and migrated files end with identical tables;
        // the next two lines match the 2 to 3 and 3 to 4 steps.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WifiRemotesTable` (`name` TEXT NOT NULL, `model` TEXT NOT NULL, PRIMARY KEY(`name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `track_events` (`event` TEXT NOT NULL, `eventType` TEXT NOT NULL, `wasWifiEnabled` INTEGER NOT NULL, `timeMillis` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_track_events_timeMillis` ON `track_events` (`timeMillis`)")
        // Room's own bookkeeping table; its single row holds the schema identity that later opens
        // read back.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '963f9330340790d4585a1487f20f8a05')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is left in place; the INSERT OR REPLACE in createAllTables overwrites
        // its row when the tables are rebuilt.
        connection.execSQL("DROP TABLE IF EXISTS `Category`")
        connection.execSQL("DROP TABLE IF EXISTS `Brand`")
        connection.execSQL("DROP TABLE IF EXISTS `BrandRemotes`")
        connection.execSQL("DROP TABLE IF EXISTS `WifiRemotesTable`")
        connection.execSQL("DROP TABLE IF EXISTS `track_events`")
      }

      // No rows are inserted when the database is created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, so invalidation tracking is set up for each new connection before
        // DAO queries are observed.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS content sync triggers before migrations run.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each table read from the file must equal the one the entity describes: same columns,
        // types, NOT NULL flags, primary key and indices.
        val _columnsCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, not-null flag, position in the primary key, default value
        // and origin. Here id is NOT NULL and key position 1; title below is nullable with 0,
        // meaning not part of the key.
        _columnsCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets mean no foreign keys and no indices are expected for Category.
        val _infoCategory: TableInfo = TableInfo("Category", _columnsCategory, mutableSetOf(), mutableSetOf())
        // read builds the same kind of TableInfo from the file actually opened.
        val _existingCategory: TableInfo = read(connection, "Category")
        // The first table that differs ends the check, and later tables are not examined. The
        // message lists both layouts, and Room refuses to open the database.
        if (!_infoCategory.equals(_existingCategory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Category(com.aldenex.tv.remote.control.screen.mirroring.model.Category).
              | Expected:
              |""".trimMargin() + _infoCategory + """
              |
              | Found:
              |""".trimMargin() + _existingCategory)
        }
        val _columnsBrand: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Brand has the same key rule: only id is key position 1, and the two TEXT columns may be
        // null.
        _columnsBrand.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("categoryTitle", TableInfo.Column("categoryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoBrand: TableInfo = TableInfo("Brand", _columnsBrand, mutableSetOf(), mutableSetOf())
        val _existingBrand: TableInfo = read(connection, "Brand")
        if (!_infoBrand.equals(_existingBrand)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Brand(com.aldenex.tv.remote.control.screen.mirroring.model.Brand).
              | Expected:
              |""".trimMargin() + _infoBrand + """
              |
              | Found:
              |""".trimMargin() + _existingBrand)
        }
        val _columnsBrandRemotes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBrandRemotes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // remoteCount is the only NOT NULL column besides the key.
        _columnsBrandRemotes.put("remoteCount", TableInfo.Column("remoteCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandRemotes.put("remoteArray", TableInfo.Column("remoteArray", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandRemotes.put("categoryTitle", TableInfo.Column("categoryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandRemotes.put("brandTitle", TableInfo.Column("brandTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoBrandRemotes: TableInfo = TableInfo("BrandRemotes", _columnsBrandRemotes, mutableSetOf(), mutableSetOf())
        val _existingBrandRemotes: TableInfo = read(connection, "BrandRemotes")
        if (!_infoBrandRemotes.equals(_existingBrandRemotes)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BrandRemotes(com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes).
              | Expected:
              |""".trimMargin() + _infoBrandRemotes + """
              |
              | Found:
              |""".trimMargin() + _existingBrandRemotes)
        }
        val _columnsWifiRemotesTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // name is both NOT NULL and the whole key, matching PRIMARY KEY(`name`) in the 1 to 2
        // migration.
        _columnsWifiRemotesTable.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiRemotesTable.put("model", TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoWifiRemotesTable: TableInfo = TableInfo("WifiRemotesTable", _columnsWifiRemotesTable, mutableSetOf(), mutableSetOf())
        val _existingWifiRemotesTable: TableInfo = read(connection, "WifiRemotesTable")
        // The message names MinoVexDto, the entity stored in WifiRemotesTable.
        if (!_infoWifiRemotesTable.equals(_existingWifiRemotesTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |WifiRemotesTable(com.elrorel.remotecontrol.wifi.connect.data.db.MinoVexDto).
              | Expected:
              |""".trimMargin() + _infoWifiRemotesTable + """
              |
              | Found:
              |""".trimMargin() + _existingWifiRemotesTable)
        }
        val _columnsTrackEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // All four data columns are NOT NULL. SQLite has no boolean type, so wasWifiEnabled is
        // stored as INTEGER.
        _columnsTrackEvents.put("event", TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackEvents.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackEvents.put("wasWifiEnabled", TableInfo.Column("wasWifiEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackEvents.put("timeMillis", TableInfo.Column("timeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is added last, yet this still equals the file's layout, because map equality ignores
        // insertion order.
        _columnsTrackEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesTrackEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        // Non-unique, one column, ascending: the same index created by createAllTables and the 3
        // to 4 migration.
        _indicesTrackEvents.add(TableInfo.Index("index_track_events_timeMillis", false, listOf("timeMillis"), listOf("ASC")))
        val _infoTrackEvents: TableInfo = TableInfo("track_events", _columnsTrackEvents, mutableSetOf(), _indicesTrackEvents)
        val _existingTrackEvents: TableInfo = read(connection, "track_events")
        if (!_infoTrackEvents.equals(_existingTrackEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |track_events(app.usagetracker.events.TrackEventDto).
              | Expected:
              |""".trimMargin() + _infoTrackEvents + """
              |
              | Found:
              |""".trimMargin() + _existingTrackEvents)
        }
        // All five tables matched, so Room may finish opening.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views, so observers are keyed only by these five table names.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category", "Brand",
        "BrandRemotes", "WifiRemotesTable", "track_events")
  }

  public override fun clearAllTables() {
    // Deletes the rows of all five tables but keeps the tables and their layout; false says this
    // schema has no foreign keys to handle.
    super.performClear(false, "Category", "Brand", "BrandRemotes", "WifiRemotesTable",
        "track_events")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // match converter instances to DAOs.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CategoryDao::class, CategoryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(BrandDao::class, BrandDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(BrandRemotesDao::class, BrandRemotesDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MinoVexDao::class, MinoVexDaoImpl.getTypeConverters())
    _typeConvertersMap.put(TrackEventRepository::class, TrackEventRepositoryImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty: there are no auto-migrations, so every upgrade depends on the Migration objects in
    // AppDatabase's companion.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor builds its lazy on the first call; every later call returns that same instance.
   */
  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun brandDao(): BrandDao = _brandDao.value

  public override fun brandRemotesDao(): BrandRemotesDao = _brandRemotesDao.value

  public override fun minoVexDao(): MinoVexDao = _minoVexDao.value

  public override fun trackEventDao(): TrackEventRepository = _trackEventRepository.value
}
