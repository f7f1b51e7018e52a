package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import android.content.Context
import android.hardware.ConsumerIrManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.model.repositories.IrRemotesRepository
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.transmitCycles
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.commandId
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The steps of adding an IR remote: category → brand (searchable) → models → check connection →
 * save; or global search → check connection → save. One-shot steps go out as [actions].
 */
@HiltViewModel
class AddIrRemoteViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val repository: IrRemotesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AddIrRemoteUIState.defaultState)
    val uiState: StateFlow<AddIrRemoteUIState> = _uiState.asStateFlow()

    private val _actions = Channel<IrRemoteAction>(Channel.UNLIMITED)
    val actions: Flow<IrRemoteAction> = _actions.receiveAsFlow()

    // The remotes the check step walks through with previous/next: the brand's models, or the
    // search results. uiState.models holds their names and uiState.selectedModel the shown one.
    private var candidates: List<IrRemoteModel> = emptyList()

    private val emitter = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

    fun selectCategory(category: RemoteCategory) {
        viewModelScope.launch {
            _uiState.update { it.copy(selectedCategory = category, isLoading = true) }
            val brands = withContext(Dispatchers.IO) { repository.getBrands(category) }.sortedBy { it.title }
            _uiState.update { it.copy(brands = brands, allBrands = brands, isLoading = false) }
            _actions.send(IrRemoteAction.OpenBrands)
        }
    }

    fun filterBrands(query: String) {
        _uiState.update { state ->
            state.copy(brands = state.allBrands.filter { it.title.orEmpty().contains(query.trim(), ignoreCase = true) })
        }
    }

    fun selectBrand(brand: Brand) {
        val category = _uiState.value.selectedCategory ?: return
        viewModelScope.launch {
            val brandRemotes = withContext(Dispatchers.IO) { repository.getBrandRemotes(category, brand) }
            // Entry i of the brand's code sets is {"i": {code set}}; its model is "<brand> <i + 1>".
            candidates = brandRemotes?.remoteArray.orEmpty().mapIndexed { index, entry ->
                IrRemoteModel(
                    remoteName = "${brand.title} ${index + 1}",
                    categoryName = category.title,
                    brandName = brand.title.orEmpty(),
                    codes = JSONObject(entry).getJSONObject(index.toString()).toString(),
                )
            }
            _uiState.update {
                it.copy(
                    selectedBrand = brand,
                    selectedBrandRemotes = brandRemotes,
                    models = candidates.map { remote -> remote.remoteName },
                    selectedModel = 0,
                    isGlobalSearch = false,
                )
            }
            _actions.send(if (candidates.isEmpty()) IrRemoteAction.ShowNoModels(category, brand) else IrRemoteAction.ShowConfigsFound)
        }
    }

    fun openModels() {
        _actions.trySend(IrRemoteAction.OpenBrandModels)
    }

    fun selectModel(index: Int) {
        _uiState.update { it.copy(selectedModel = index, remoteName = candidates[index].remoteName) }
        _actions.trySend(IrRemoteAction.CheckConnections)
    }

    /** Previous (-1) or next (+1) model, whose power code is sent at once. */
    fun stepModel(step: Int) {
        val index = (_uiState.value.selectedModel + step).coerceIn(0, candidates.lastIndex)
        _uiState.update { it.copy(selectedModel = index, remoteName = candidates[index].remoteName) }
        sendPower()
    }

    fun sendPower() {
        val remote = candidates.getOrNull(_uiState.value.selectedModel) ?: return
        val codes = JSONObject(remote.codes)
        val key = RemoteCommand.Power.POWER_TOGGLE.commandId()
        if (codes.has(key)) emitter?.transmitCycles(codes.getString(key))
    }

    fun saveRemote() {
        val remote = candidates.getOrNull(_uiState.value.selectedModel) ?: return
        viewModelScope.launch {
            val exists = withContext(Dispatchers.IO) { repository.getSavedRemote(remote.remoteName) != null }
            if (exists) {
                _actions.send(IrRemoteAction.ShowAlreadyExist)
            } else {
                withContext(Dispatchers.IO) { repository.saveRemote(remote) }
                _actions.send(IrRemoteAction.OpenIrRemote(remote))
            }
        }
    }

    /** A remote saved by CategorySelectionActivity or GlobalSearchActivity, to be opened. */
    fun openSavedRemote(remoteName: String) {
        viewModelScope.launch {
            val remote = withContext(Dispatchers.IO) { repository.getSavedRemote(remoteName) } ?: return@launch
            _actions.send(IrRemoteAction.OpenIrRemote(remote))
        }
    }

    fun loadAllRemotes() {
        if (_uiState.value.isAllRemotesListLoaded) return
        viewModelScope.launch {
            val remotes = withContext(Dispatchers.IO) { repository.getAllRemotes() }
            _uiState.update { it.copy(allRemotes = remotes, isAllRemotesListLoaded = true, isGlobalSearch = true) }
            onGlobalSearchQueryChanged(_uiState.value.globalSearchQuery)
        }
    }

    fun onGlobalSearchQueryChanged(query: String) {
        _uiState.update { state ->
            state.copy(
                globalSearchQuery = query,
                filteredRemotes = if (query.isBlank()) emptyList()
                else state.allRemotes.filter { it.remoteName.contains(query.trim(), ignoreCase = true) },
                hasSearchBeenExecuted = query.isNotBlank() && state.isAllRemotesListLoaded,
            )
        }
    }

    fun selectSearchResult(remote: IrRemoteModel) {
        candidates = _uiState.value.filteredRemotes
        val index = candidates.indexOf(remote)
        _uiState.update {
            it.copy(models = candidates.map { r -> r.remoteName }, selectedModel = index, remoteName = remote.remoteName)
        }
        _actions.trySend(IrRemoteAction.CheckConnections)
    }
}
