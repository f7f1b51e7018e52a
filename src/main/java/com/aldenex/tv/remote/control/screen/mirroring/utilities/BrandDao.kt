/*
 * One blocking Room query reads the catalogue's brands for a category.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.Dao
import androidx.room.Query
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand

/**
 * getBrandsByCategory blocks its caller.
 */
@Dao
interface BrandDao {

  /**
   * Exact match on categoryTitle, so rows with a null title never match. SQLite table names ignore
   * case, so BRAND reads the Brand table.
   */
  @Query("SELECT * FROM BRAND WHERE categoryTitle = :categoryTitle")
  fun getBrandsByCategory(categoryTitle: String): List<Brand>
}
