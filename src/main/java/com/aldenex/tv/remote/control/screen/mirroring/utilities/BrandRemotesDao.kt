package com.aldenex.tv.remote.control.screen.mirroring.utilities

import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes

/**
 * getBrandRemotes blocks its caller; getAllBrandRemotes suspends instead.
 */
interface BrandRemotesDao {

  fun getBrandRemotes(categoryTitle: String, brandTitle: String): List<BrandRemotes>

  suspend fun getAllBrandRemotes(): List<BrandRemotes>
}
