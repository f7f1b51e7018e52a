/*
 * Declares the Room queries for BrandRemotes rows: a blocking lookup that must match both
 * categoryTitle and brandTitle, and a suspending read of the whole table.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.Dao
import androidx.room.Query
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes

@Dao
interface BrandRemotesDao {

  @Query("SELECT * FROM BRANDREMOTES WHERE categoryTitle = :categoryTitle AND brandTitle = :brandTitle")
  fun getBrandRemotes(categoryTitle: String, brandTitle: String): List<BrandRemotes>

  @Query("SELECT * FROM BrandRemotes")
  suspend fun getAllBrandRemotes(): List<BrandRemotes>
}
