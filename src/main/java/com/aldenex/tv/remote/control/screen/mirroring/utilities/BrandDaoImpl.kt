/*
 * Implements BrandDao on a RoomDatabase. getBrandsByCategory runs a blocking query for rows whose
 * categoryTitle equals the argument and copies each row into a new Brand. The constructor also
 * builds an insert adapter that maps a Brand onto an INSERT OR REPLACE of the same five columns:
 * id, title, parentId, level and categoryTitle.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import kotlin.reflect.KClass

public class BrandDaoImpl(
  __db: RoomDatabase,
) : BrandDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfBrand: EntityInsertAdapter<Brand>

  init {
    this.__db = __db
    // Bind indexes 1 to 5 follow the column list in createQuery, so reordering one without the
    // other stores values in the wrong columns. Because of OR REPLACE, a conflicting row is
    // replaced rather than making the insert fail. A null title or categoryTitle binds as SQL
    // NULL.
    this.__insertionAdapterOfBrand = object : EntityInsertAdapter<Brand>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Brand` (`id`,`title`,`parentId`,`level`,`categoryTitle`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Brand) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        statement.bindLong(3, entity.parentId.toLong())
        statement.bindLong(4, entity.level.toLong())
        val _tmpCategoryTitle: String? = entity.categoryTitle
        if (_tmpCategoryTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCategoryTitle)
        }
      }
    }
  }

  public override fun getBrandsByCategory(categoryTitle: String): List<Brand> {
    val _sql: String = "SELECT * FROM BRAND WHERE categoryTitle = ?"
    // Holds the caller's thread until every row is read, so a call on the main thread blocks it.
    // The flags mark the work read-only and open no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryTitle)
        // Columns are looked up by name once, before stepping, so the order SELECT * returns them
        // in does not matter; a missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCategoryTitle: Int = getColumnIndexOrThrow(_stmt, "categoryTitle")
        // With no matching rows the loop never runs and an empty list is returned rather than
        // null.
        val _result: MutableList<Brand> = mutableListOf()
        while (_stmt.step()) {
          val _item: Brand
          val _tmpId: Int
          // SQLite integers come back as Long and toInt keeps only the low 32 bits, so a stored
          // 4294967297 would read as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpParentId: Int
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpCategoryTitle: String?
          if (_stmt.isNull(_columnIndexOfCategoryTitle)) {
            _tmpCategoryTitle = null
          } else {
            _tmpCategoryTitle = _stmt.getText(_columnIndexOfCategoryTitle)
          }
          _item = Brand()
          _item.id = _tmpId
          _item.title = _tmpTitle
          _item.parentId = _tmpParentId
          _item.level = _tmpLevel
          _item.categoryTitle = _tmpCategoryTitle
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block releases the prepared statement even when a lookup or read throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
