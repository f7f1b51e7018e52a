/*
 * Draws the home tab from HomeViewModel's remotes and edit-mode flows and sends every tap back to
 * it as a call. Tapping a tile goes to onRemoteClicked, which in edit mode toggles the tile and
 * otherwise emits an effect that this screen turns into onOpenRemote. The menu, the dialog and the
 * dialog's target live only in this composable: a tile's menu sets menuRemote, a menu choice moves
 * the remote into dialogRemote and opens a HomeDialog, and the confirm calls the matching
 * view-model write, which reloads the list.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.bg
import app.theme.error2
import app.theme.mainButtonBlue
import app.theme.text
import app.theme.toolbarTitleStyle
import app.ui.dialogs.ConfirmDefaultDialog
import app.ui.dialogs.ConfirmDeleteDialog
import app.ui.dialogs.ConfirmRemoveDefaultDialog
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets.RemoteContextMenuBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AddRemoteCard
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.EditToolbar
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.OnResumeHandler
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RemoteItem

/** What the open dialog confirms; its remote is dialogRemote, or the edit-mode selection when null. */
private enum class HomeDialog { SET_DEFAULT, REMOVE_DEFAULT, DELETE }

/**
 * The home tab: the saved remotes as a two-column grid of tiles, each with its menu (set or remove
 * default, delete); the edit mode selects tiles and deletes them. With no remotes only the add card
 * shows. Tapping a tile hands the remote to [onOpenRemote].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    isPremium: Boolean,
    onDrawerOpen: () -> Unit,
    onRemoveAdsClicked: () -> Unit,
    onAddRemote: () -> Unit,
    onOpenRemote: (HomeRemoteItem) -> Unit,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // The view model's list starts empty, so until the first reload lands the add card shows.
    val remotes by viewModel.remotes.collectAsState()
    val isEditMode by viewModel.isEditMode.collectAsState()
    // The remote whose bottom sheet is open; null means no sheet.
    var menuRemote by remember { mutableStateOf<HomeRemoteItem?>(null) }
    var dialog by remember { mutableStateOf<HomeDialog?>(null) }
    var dialogRemote by remember { mutableStateOf<HomeRemoteItem?>(null) }

    // Reloads on every return to the screen, e.g. after a remote was added.
    OnResumeHandler { viewModel.loadRemotes() }
    // Keyed on the view model, so one collector runs for its lifetime. The effects channel hands
    // each effect to a single collector, so a navigation is delivered once, not once per
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            if (effect is HomeEffect.NavigateToRemoteScreen) onOpenRemote(effect.remoteModel)
        }
    }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.bg)) {
        if (isEditMode) {
            // selectAll is true only when the list is non-empty and every tile is selected. An
            // empty list gives false, since all() on an empty list would be true.
            EditToolbar(
                onCancel = viewModel::exitEditMode,
                onToggleSelectAll = viewModel::toggleSelectAll,
                selectAll = remotes.isNotEmpty() && remotes.all { it.isSelected }
            )
        } else {
            CenterAlignedTopAppBar(
                title = { Text(stringResource(R.string.tab_remotes), style = toolbarTitleStyle) },
                navigationIcon = { IconButton(onClick = onDrawerOpen, content = HomeScreenComposables.sideMenuIcon) },
                actions = {
                    if (remotes.isNotEmpty()) {
                        // Edit mode is offered only when there is something to select.
                        IconButton(onClick = viewModel::enterEditMode, content = HomeScreenComposables.editIcon)
                    }
                    if (!isPremium) {
                        // Shown only to non-premium users; the tap is passed to the caller to open
                        // the paywall.
                        IconButton(onClick = onRemoveAdsClicked, content = HomeScreenComposables.removeAdsIcon)
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.bg,
                    titleContentColor = MaterialTheme.colorScheme.text
                )
            )
        }

        // weight(1f) gives the grid the height left between the top bar and, in edit mode, the
        // delete button.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // With no remotes the add card takes the place of the grid, so neither tiles nor the
            // floating add button appear.
            if (remotes.isEmpty()) {
                AddRemoteCard(onClick = onAddRemote)
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keyed by id, which the view model prefixes by kind. A Wi-Fi TV and an IR
                    // remote both called Living get wifi_Living and ir_Living, so they keep
                    // distinct keys and their item state across reloads.
                    items(remotes, key = { it.id }) { remote ->
                        RemoteItem(
                            remote = remote,
                            isSelected = isEditMode,
                            isHighlighted = remote.isSelected,
                            onClick = { viewModel.onRemoteClicked(remote) },
                            onContextMenuClick = { menuRemote = remote }
                        )
                    }
                }
                // The floating add button shows only outside edit mode; in edit mode the bottom
                // delete button is shown instead.
                if (!isEditMode) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp)
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.mainButtonBlue)
                            .clickable(onClick = onAddRemote),
                        content = HomeScreenComposables.addRemoteButton
                    )
                }
            }
        }

        // Clearing dialogRemote first makes the DELETE confirm fall through to deleteSelected. The
        // button stays disabled until at least one tile is selected.
        if (isEditMode) {
            Button(
                onClick = {
                    dialogRemote = null
                    dialog = HomeDialog.DELETE
                },
                enabled = remotes.any { it.isSelected },
                modifier = Modifier.fillMaxWidth().padding(16.dp).height(50.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error2),
                content = HomeScreenComposables.deleteButton
            )
        }
    }

    // Each menu choice clears menuRemote before opening its dialog, so the sheet closes and only
    // the dialog remains. dialogRemote keeps the remote after menuRemote is gone.
    menuRemote?.let { remote ->
        RemoteContextMenuBottomSheet(
            isDefault = remote.isDefault,
            onDismiss = { menuRemote = null },
            onSetDefault = {
                menuRemote = null
                dialogRemote = remote
                dialog = HomeDialog.SET_DEFAULT
            },
            onRemoveDefault = {
                menuRemote = null
                dialogRemote = remote
                dialog = HomeDialog.REMOVE_DEFAULT
            },
            onDelete = {
                menuRemote = null
                dialogRemote = remote
                dialog = HomeDialog.DELETE
            }
        )
    }

    // Dismissing clears only dialog; dialogRemote keeps its old value until the next menu choice
    // or the delete button sets it again.
    val closeDialog = { dialog = null }
    when (dialog) {
        // Setting or removing the default acts only on a remote chosen from a menu; with no
        // dialogRemote the confirm does nothing.
        HomeDialog.SET_DEFAULT -> ConfirmDefaultDialog(
            onDismissRequest = closeDialog,
            onConfirm = { dialogRemote?.let(viewModel::setDefault) }
        )
        HomeDialog.REMOVE_DEFAULT -> ConfirmRemoveDefaultDialog(
            onDismiss = closeDialog,
            onConfirm = { dialogRemote?.let(viewModel::removeDefault) }
        )
        // deleteRemote returns Unit, so the elvis falls to deleteSelected only when dialogRemote
        // is null, as the delete button sets it. From a tile's menu, only that remote is deleted.
        HomeDialog.DELETE -> ConfirmDeleteDialog(
            onDismissRequest = closeDialog,
            onConfirm = { dialogRemote?.let(viewModel::deleteRemote) ?: viewModel.deleteSelected() }
        )
        null -> {}
    }
}
