/*
 * Describes one immutable snapshot of the add-infrared-remote flow: the lists offered for
 * choosing, the current selections, loading flags and the global search fields. Every field has a
 * default, so a call with no arguments gives a complete starting state.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

/**
 * The categories list starts filled with every RemoteCategory entry, while every other list starts
 * empty and each flag starts false.
 */
data class AddIrRemoteUIState(
    val categories: List<RemoteCategory> = RemoteCategory.entries,
    val brands: List<Brand> = emptyList(),
    val allBrands: List<Brand> = emptyList(),
    val models: List<String> = emptyList(),
    val allRemotes: List<IrRemoteModel> = emptyList(),
    val isAllRemotesListLoaded: Boolean = false,
    val remoteName: String = "",
    val selectedCategory: RemoteCategory? = null,
    val selectedBrand: Brand? = null,
    val selectedBrandRemotes: BrandRemotes? = null,
    val selectedModel: Int = 0,
    val isGlobalSearch: Boolean = false,
    val isLoading: Boolean = false,

    //global search
    val globalSearchQuery: String = "",
    val globalSearchInputError: String? = null,
    val filteredRemotes: List<IrRemoteModel> = emptyList(),
    val hasSearchBeenExecuted: Boolean = false
) {
    companion object {
        /**
         * A single all-defaults instance, created once when the companion object is first used;
         * since every property is a val, it can be shared without being changed.
         */
        val defaultState = AddIrRemoteUIState()
    }
}
