/*
 * A thin wrapper that fetches each DAO through the database on every call; the DAO is the same
 * instance each time. getAllBrandRemotes suspends instead of blocking.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes

/**
 * Reads the IR catalogue through the DAOs. getBrands and getBrandRemotes block the calling thread.
 */
class DatabaseManager(private val db: AppDatabase) {

    fun getBrands(categoryTitle: String): List<Brand> =
        db.brandDao().getBrandsByCategory(categoryTitle)

    fun getBrandRemotes(categoryTitle: String, brandTitle: String): List<BrandRemotes> =
        db.brandRemotesDao().getBrandRemotes(categoryTitle, brandTitle)

    suspend fun getAllBrandRemotes(): List<BrandRemotes> =
        db.brandRemotesDao().getAllBrandRemotes()
}
