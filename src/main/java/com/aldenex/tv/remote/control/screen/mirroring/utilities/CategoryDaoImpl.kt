/*
 * Implements the empty CategoryDao on a RoomDatabase. Its only behaviour is an insert adapter that
 * writes a Category's id, title, image, parentId and level with INSERT OR REPLACE, so a
 * conflicting row is overwritten.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.aldenex.tv.remote.control.screen.mirroring.model.Category
import kotlin.reflect.KClass

public class CategoryDaoImpl(
  __db: RoomDatabase,
) : CategoryDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfCategory: EntityInsertAdapter<Category>

  init {
    this.__db = __db
    // Bind indexes 1 to 5 must follow the column order in createQuery. A null title or image binds
    // SQL NULL, and parentId and level are Ints widened to longs, so no value is lost.
    this.__insertionAdapterOfCategory = object : EntityInsertAdapter<Category>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Category` (`id`,`title`,`image`,`parentId`,`level`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Category) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpImage)
        }
        statement.bindLong(4, entity.parentId.toLong())
        statement.bindLong(5, entity.level.toLong())
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
