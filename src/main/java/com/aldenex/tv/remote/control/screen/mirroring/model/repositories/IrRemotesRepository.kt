/*
 * The contract between the IR screens and their data: browsing the catalogue by category and
 * brand, and saving the user's remotes keyed by name.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model.repositories

import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

/**
 * The IR catalogue and the user's saved IR remotes. Catalogue reads block the calling thread,
 * except getAllRemotes, which suspends.
 */
interface IrRemotesRepository {

    /**
     * Not a suspend function, so it runs on the calling thread.
     */
    fun getBrands(category: RemoteCategory): List<Brand>

    /** The brand's code sets; null when the catalogue has none for it. */
    fun getBrandRemotes(category: RemoteCategory, brand: Brand): BrandRemotes?

    /** Every model of the catalogue, one per code set, named "<brand> <n>" from 1. */
    suspend fun getAllRemotes(): List<IrRemoteModel>

    /**
     * Reads the user's saved remotes, not the catalogue. It is not a suspend function either, so
     * it runs on the calling thread.
     */
    fun getSavedRemotes(): List<IrRemoteModel>

    /** Null when no saved remote has this name. */
    fun getSavedRemote(remoteName: String): IrRemoteModel?

    /** A remote saved under an existing name replaces it. */
    fun saveRemote(remote: IrRemoteModel)

    /**
     * Takes the same name that saveRemote uses as its key.
     */
    fun deleteRemote(remoteName: String)
}
