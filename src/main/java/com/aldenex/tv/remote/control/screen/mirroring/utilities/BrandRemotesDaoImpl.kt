/*
 * Implements BrandRemotesDao over a RoomDatabase and turns each result row into a BrandRemotes.
 * The remoteArray list is kept in a single text column and rebuilt through StringListConverter.
 * getBrandRemotes binds two filters and blocks the caller's thread, while getAllBrandRemotes runs
 * the same row mapping inside a suspending call. Both methods read the five columns by name and
 * close their statement in finally. The constructor's insert adapter writes the same five columns
 * with INSERT OR REPLACE and encodes the list with StringListConverter.fromList.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes
import kotlin.reflect.KClass

public class BrandRemotesDaoImpl(
  __db: RoomDatabase,
) : BrandRemotesDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfBrandRemotes: EntityInsertAdapter<BrandRemotes>

  init {
    this.__db = __db
    // Placeholder indexes 1 to 5 must stay in step with the column list in createQuery.
    this.__insertionAdapterOfBrandRemotes = object : EntityInsertAdapter<BrandRemotes>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BrandRemotes` (`id`,`remoteCount`,`remoteArray`,`categoryTitle`,`brandTitle`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BrandRemotes) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.remoteCount.toLong())
        // The list is converted only when it is non-null, so fromList never receives null. A null
        // remoteArray binds SQL NULL directly.
        val _tmp: String? = entity.remoteArray?.let { StringListConverter.fromList(it) }
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmpCategoryTitle: String? = entity.categoryTitle
        if (_tmpCategoryTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCategoryTitle)
        }
        val _tmpBrandTitle: String? = entity.brandTitle
        if (_tmpBrandTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpBrandTitle)
        }
      }
    }
  }

  public override fun getBrandRemotes(categoryTitle: String, brandTitle: String): List<BrandRemotes>
      {
    // Both arguments are non-null Strings, and in SQL, = never matches a NULL column. Rows with a
    // NULL categoryTitle or brandTitle are therefore never returned.
    val _sql: String = "SELECT * FROM BRANDREMOTES WHERE categoryTitle = ? AND brandTitle = ?"
    // Blocking, read-only and outside a transaction, so the calling thread waits for the whole
    // result.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Index 1 is categoryTitle and index 2 is brandTitle, in placeholder order. Swapping them
        // would filter each column by the other argument's value.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryTitle)
        _argIndex = 2
        _stmt.bindText(_argIndex, brandTitle)
        // Lookup by name makes the mapping independent of the table's column order; an absent
        // column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteCount: Int = getColumnIndexOrThrow(_stmt, "remoteCount")
        val _columnIndexOfRemoteArray: Int = getColumnIndexOrThrow(_stmt, "remoteArray")
        val _columnIndexOfCategoryTitle: Int = getColumnIndexOrThrow(_stmt, "categoryTitle")
        val _columnIndexOfBrandTitle: Int = getColumnIndexOrThrow(_stmt, "brandTitle")
        val _result: MutableList<BrandRemotes> = mutableListOf()
        while (_stmt.step()) {
          val _item: BrandRemotes
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteCount: Int
          _tmpRemoteCount = _stmt.getLong(_columnIndexOfRemoteCount).toInt()
          val _tmpRemoteArray: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfRemoteArray)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfRemoteArray)
          }
          // toList receives null whenever the column is NULL, so StringListConverter alone decides
          // what a missing list reads back as.
          _tmpRemoteArray = StringListConverter.toList(_tmp)
          val _tmpCategoryTitle: String?
          if (_stmt.isNull(_columnIndexOfCategoryTitle)) {
            _tmpCategoryTitle = null
          } else {
            _tmpCategoryTitle = _stmt.getText(_columnIndexOfCategoryTitle)
          }
          val _tmpBrandTitle: String?
          if (_stmt.isNull(_columnIndexOfBrandTitle)) {
            _tmpBrandTitle = null
          } else {
            _tmpBrandTitle = _stmt.getText(_columnIndexOfBrandTitle)
          }
          _item = BrandRemotes()
          _item.id = _tmpId
          _item.remoteCount = _tmpRemoteCount
          _item.remoteArray = _tmpRemoteArray
          _item.categoryTitle = _tmpCategoryTitle
          _item.brandTitle = _tmpBrandTitle
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllBrandRemotes(): List<BrandRemotes> {
    val _sql: String = "SELECT * FROM BrandRemotes"
    // Suspends the caller instead of blocking its thread. The same read-only and no-transaction
    // flags apply, and the block's return value becomes the result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // There are no arguments to bind, so every row in the table is read and the whole list is
        // held in memory at once; an empty table yields an empty list.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteCount: Int = getColumnIndexOrThrow(_stmt, "remoteCount")
        val _columnIndexOfRemoteArray: Int = getColumnIndexOrThrow(_stmt, "remoteArray")
        val _columnIndexOfCategoryTitle: Int = getColumnIndexOrThrow(_stmt, "categoryTitle")
        val _columnIndexOfBrandTitle: Int = getColumnIndexOrThrow(_stmt, "brandTitle")
        val _result: MutableList<BrandRemotes> = mutableListOf()
        while (_stmt.step()) {
          val _item: BrandRemotes
          val _tmpId: Int
          // Like the other integer columns, the id is narrowed from Long with toInt.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteCount: Int
          _tmpRemoteCount = _stmt.getLong(_columnIndexOfRemoteCount).toInt()
          val _tmpRemoteArray: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfRemoteArray)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfRemoteArray)
          }
          _tmpRemoteArray = StringListConverter.toList(_tmp)
          val _tmpCategoryTitle: String?
          if (_stmt.isNull(_columnIndexOfCategoryTitle)) {
            _tmpCategoryTitle = null
          } else {
            _tmpCategoryTitle = _stmt.getText(_columnIndexOfCategoryTitle)
          }
          val _tmpBrandTitle: String?
          if (_stmt.isNull(_columnIndexOfBrandTitle)) {
            _tmpBrandTitle = null
          } else {
            _tmpBrandTitle = _stmt.getText(_columnIndexOfBrandTitle)
          }
          _item = BrandRemotes()
          _item.id = _tmpId
          _item.remoteCount = _tmpRemoteCount
          _item.remoteArray = _tmpRemoteArray
          _item.categoryTitle = _tmpCategoryTitle
          _item.brandTitle = _tmpBrandTitle
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
