/*
 * Implements IrRemotesRepository with empty answers, so screens run unchanged on devices without
 * an IR blaster. Every list is empty, every lookup returns null, and saves and deletes are
 * dropped.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model.repositories

import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

/** For devices without an IR blaster: no catalogue, nothing saved. */
class IrRemotesNoOpStore : IrRemotesRepository {
    override fun getBrands(category: RemoteCategory): List<Brand> = emptyList()

    override fun getBrandRemotes(category: RemoteCategory, brand: Brand): BrandRemotes? = null

    override suspend fun getAllRemotes(): List<IrRemoteModel> = emptyList()

    override fun getSavedRemotes(): List<IrRemoteModel> = emptyList()

    override fun getSavedRemote(remoteName: String): IrRemoteModel? = null

    /**
     * Nothing is kept, so a later getSavedRemote still returns null.
     */
    override fun saveRemote(remote: IrRemoteModel) {}

    override fun deleteRemote(remoteName: String) {}
}
