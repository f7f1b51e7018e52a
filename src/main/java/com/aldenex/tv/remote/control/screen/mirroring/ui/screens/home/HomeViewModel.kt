/*
 * Builds the home list by reading both stores on the IO dispatcher and giving each remote a
 * kind-prefixed id. The default is marked from a SharedPreferences entry, and the selection is
 * carried over from the previous list. Every write (set or remove default, delete one, delete
 * selected) runs on IO and ends in reload, so after each write the list is rebuilt from the
 * stores. Selection and edit mode change in memory only. Navigation leaves through the effects
 * channel rather than through state, so it is acted on once.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.model.repositories.IrRemotesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import minovex.MinoVexDao
import javax.inject.Inject

/**
 * The saved Wi-Fi remotes (WifiRemotesTable) and IR remotes (IrRemotesRepository) as one list,
 * which remote is the default, and the edit-mode selection. Reads and writes run on the IO
 * dispatcher; each change reloads the list from the stores.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val irRemotesRepository: IrRemotesRepository,
    private val minoVexDao: MinoVexDao,
) : ViewModel() {

    // The default remote's HomeRemoteItem.id.
    private val prefs = context.getSharedPreferences("home", Context.MODE_PRIVATE)

    private val _remotes = MutableStateFlow<List<HomeRemoteItem>>(emptyList())
    val remotes: StateFlow<List<HomeRemoteItem>> = _remotes

    private val _isEditMode = MutableStateFlow(false)
    val isEditMode: StateFlow<Boolean> = _isEditMode

    /**
     * Buffered, so an effect sent before the screen starts collecting waits instead of being lost;
     * trySend never suspends the caller.
     */
    private val _effects = Channel<HomeEffect>(Channel.BUFFERED)
    val effects: Flow<HomeEffect> = _effects.receiveAsFlow()

    fun loadRemotes() {
        viewModelScope.launch(Dispatchers.IO) { reload() }
    }

    fun onRemoteClicked(remote: HomeRemoteItem) {
        // In edit mode a tap selects the tile instead of navigating.
        if (_isEditMode.value) {
            toggleSelection(remote)
        } else {
            _effects.trySend(HomeEffect.NavigateToRemoteScreen(remote))
        }
    }

    fun setDefault(remote: HomeRemoteItem) {
        viewModelScope.launch(Dispatchers.IO) {
            // commit writes synchronously, which the IO dispatcher allows, and the reload that
            // follows then reads the new default.
            prefs.edit().putString(KEY_DEFAULT_REMOTE, remote.id).commit()
            reload()
        }
    }

    fun removeDefault(remote: HomeRemoteItem) {
        viewModelScope.launch(Dispatchers.IO) {
            // Clears the key only if this remote is the default, so removing the default from
            // another remote leaves the current default in place.
            if (prefs.getString(KEY_DEFAULT_REMOTE, null) == remote.id) {
                prefs.edit().remove(KEY_DEFAULT_REMOTE).commit()
            }
            reload()
        }
    }

    fun deleteRemote(remote: HomeRemoteItem) {
        viewModelScope.launch(Dispatchers.IO) {
            delete(listOf(remote))
            reload()
        }
    }

    fun enterEditMode() {
        _isEditMode.value = true
    }

    /** Leaves edit mode and clears the selection. */
    fun exitEditMode() {
        _isEditMode.value = false
        _remotes.update { list -> list.map { it.copy(isSelected = false) } }
    }

    fun toggleSelection(remote: HomeRemoteItem) {
        _remotes.update { list -> list.map { if (it.id == remote.id) it.copy(isSelected = !it.isSelected) else it } }
    }

    /** Selects every remote, or none when all are selected already. */
    fun toggleSelectAll() {
        _remotes.update { list ->
            val selectAll = !list.all { it.isSelected }
            // Example: three remotes with two selected give selectAll = true, and all three become
            // selected. Called again, all are selected, so all are cleared.
            list.map { it.copy(isSelected = selectAll) }
        }
    }

    fun deleteSelected() {
        // The selection is copied on the calling thread before the coroutine starts, so taps made
        // while it runs do not change what is deleted.
        val selected = _remotes.value.filter { it.isSelected }
        viewModelScope.launch(Dispatchers.IO) {
            delete(selected)
            // Leaving edit mode before reload makes reload drop every isSelected flag.
            _isEditMode.value = false
            reload()
        }
    }

    private suspend fun delete(remotes: List<HomeRemoteItem>) {
        // Wi-Fi rows are matched by name, so every stored row with that name is deleted. IR
        // remotes are deleted by name through the repository.
        val wifiRemotes = minoVexDao.getAll()
        remotes.forEach { remote ->
            when (remote.type) {
                is RemoteItemType.IrRemoteItem -> irRemotesRepository.deleteRemote(remote.name)
                is RemoteItemType.MinoVexItem -> wifiRemotes.filter { it.name == remote.name }.forEach { minoVexDao.delete(it) }
            }
            // A deleted remote that was the default leaves no default behind.
            if (prefs.getString(KEY_DEFAULT_REMOTE, null) == remote.id) {
                prefs.edit().remove(KEY_DEFAULT_REMOTE).commit()
            }
        }
    }

    private suspend fun reload() {
        val defaultId = prefs.getString(KEY_DEFAULT_REMOTE, null)
        // The selection carries over by id from the list being replaced, and only while edit mode
        // is on.
        val selectedIds = _remotes.value.filter { it.isSelected }.map { it.id }.toSet()
        // No Wi-Fi discovery runs on the home tab, so a saved TV shows as not connected.
        val wifiItems = minoVexDao.getAll().map {
            HomeRemoteItem(id = WIFI_PREFIX + it.name, name = it.name, type = RemoteItemType.MinoVexItem(isConnected = false))
        }
        val irItems = irRemotesRepository.getSavedRemotes().map {
            HomeRemoteItem(
                id = IR_PREFIX + it.remoteName,
                name = it.remoteName,
                type = RemoteItemType.IrRemoteItem(RemoteCategory.fromString(it.categoryName))
            )
        }
        // Wi-Fi remotes come first, then IR remotes, each in the order its store returns them.
        _remotes.value = (wifiItems + irItems).map {
            it.copy(isDefault = it.id == defaultId, isSelected = _isEditMode.value && it.id in selectedIds)
        }
    }

    companion object {
        const val KEY_DEFAULT_REMOTE = "default_remote"
        private const val WIFI_PREFIX = "wifi_"
        private const val IR_PREFIX = "ir_"
    }
}
