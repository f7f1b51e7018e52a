package com.aldenex.tv.remote.control.screen.mirroring.model.repositories

import android.content.Context
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.utilities.DatabaseManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Catalogue reads go to the database; saved remotes are kept as one JSON list in shared
 * preferences.
 */
class IrRemotesStore(
    context: Context,
    private val gson: Gson,
    private val dbManager: DatabaseManager,
) : IrRemotesRepository {

    private val prefs = context.getSharedPreferences("ir_remotes", Context.MODE_PRIVATE)

    override fun getBrands(category: RemoteCategory): List<Brand> =
        dbManager.getBrands(category.title)

    override fun getBrandRemotes(category: RemoteCategory, brand: Brand): BrandRemotes? {
        val brandTitle = brand.title ?: return null
        return dbManager.getBrandRemotes(category.title, brandTitle).firstOrNull()
    }

    override suspend fun getAllRemotes(): List<IrRemoteModel> =
        dbManager.getAllBrandRemotes().flatMap { brandRemotes ->
            brandRemotes.remoteArray.orEmpty().mapIndexed { index, entry ->
                IrRemoteModel(
                    remoteName = "${brandRemotes.brandTitle} ${index + 1}",
                    categoryName = brandRemotes.categoryTitle.orEmpty(),
                    brandName = brandRemotes.brandTitle.orEmpty(),
                    // Each entry is {"<index>": {code set}}, as the older IR screens read it.
                    codes = JSONObject(entry).getJSONObject(index.toString()).toString(),
                )
            }
        }

    override fun getSavedRemotes(): List<IrRemoteModel> =
        prefs.getString(KEY_REMOTES, null)
            ?.let { gson.fromJson<List<IrRemoteModel>>(it, object : TypeToken<List<IrRemoteModel>>() {}.type) }
            .orEmpty()

    override fun getSavedRemote(remoteName: String): IrRemoteModel? =
        getSavedRemotes().firstOrNull { it.remoteName == remoteName }

    override fun saveRemote(remote: IrRemoteModel) {
        write(getSavedRemotes().filter { it.remoteName != remote.remoteName } + remote)
    }

    override fun deleteRemote(remoteName: String) {
        write(getSavedRemotes().filter { it.remoteName != remoteName })
    }

    private fun write(remotes: List<IrRemoteModel>) {
        prefs.edit().putString(KEY_REMOTES, gson.toJson(remotes)).apply()
    }

    private companion object {
        const val KEY_REMOTES = "remotes"
    }
}
