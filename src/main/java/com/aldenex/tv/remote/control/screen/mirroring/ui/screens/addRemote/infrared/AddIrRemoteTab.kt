package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.theme.cardBorder
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.CategoryRow

/**
 * The infrared tab: a search field that opens GlobalSearchActivity and the categories, each
 * opening CategorySelectionActivity. Either returns the name of the remote it saved, which is
 * then handed to [onRemoteSelected].
 */
@Composable
fun AddIrRemoteTab(entry: NavBackStackEntry, onRemoteSelected: (IrRemoteModel) -> Unit) {
    val viewModel: AddIrRemoteViewModel = hiltViewModel(entry)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val remoteName = result.data?.getStringExtra(CategorySelectionActivity.EXTRA_REMOTE_NAME)
        if (result.resultCode == Activity.RESULT_OK && remoteName != null) viewModel.openSavedRemote(remoteName)
    }
    LaunchedEffect(viewModel) {
        viewModel.actions.collect { action ->
            if (action is IrRemoteAction.OpenIrRemote) onRemoteSelected(action.remote)
        }
    }
    AddIrRemoteTab(
        uiState = uiState,
        onSearchClick = { launcher.launch(GlobalSearchActivity.newIntent(context)) },
        onCategorySelected = { launcher.launch(CategorySelectionActivity.newIntent(context, it)) },
    )
}

@Composable
fun AddIrRemoteTab(
    uiState: AddIrRemoteUIState,
    onSearchClick: () -> Unit,
    onCategorySelected: (RemoteCategory) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(top = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .border(1.dp, MaterialTheme.colorScheme.cardBorder, RoundedCornerShape(12.dp))
                .clickable(onClick = onSearchClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BrandScreenSingletons.searchIcon()
            Spacer(Modifier.width(12.dp))
            BrandScreenSingletons.searchHint()
        }
        Spacer(Modifier.height(16.dp))
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(uiState.categories) { category ->
                CategoryRow(category) { onCategorySelected(category) }
            }
        }
    }
}
