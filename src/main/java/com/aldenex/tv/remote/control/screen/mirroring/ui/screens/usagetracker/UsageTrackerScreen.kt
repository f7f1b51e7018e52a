/*
 * Renders the usage tracker UI from a view model's state flow. UsageTrackerScreen collects
 * model.uiState as Compose State, unwraps it with getUiState, and passes the plain value plus
 * view-model method references to UsageTrackerStateScreen. UsageTrackerStateScreen reads nothing
 * from the view model, so any UsageTrackerState can drive it. It shows WatchTimeBottomSheet
 * whenever the state carries a bottom sheet, and inside a Scaffold shows either a loading image or
 * UsageTrackerContent.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.ImageLoader
import coil.compose.AsyncImage
import com.aldenex.tv.remote.control.screen.mirroring.R
import usagetracker.components.UsageTrackerContent
import usagetracker.components.UsageTrackerTopBar
import usagetracker.components.WatchTimeBottomSheet
import app.theme.screenBackground
import app.usagetracker.ui.UsageTrackerState
import app.usagetracker.ui.doNotShowAgainValue

@Composable
fun UsageTrackerScreen(
    isPremium: Boolean,
    onRemoveAdsClicked: () -> Unit,
    imageLoader: ImageLoader,
    onInstructionOpen: () -> Unit,
    model: UsageTrackerViewModel = hiltViewModel()
) {

    // Reading .value through getUiState still happens during composition, so this composable
    // subscribes and recomposes on every new uiState emission.
    val uiState = getUiState(model.uiState.collectAsState())

    UsageTrackerStateScreen(
        state = uiState,
        isPremium = isPremium,
        onRemoveAdsClicked = onRemoveAdsClicked,
        imageLoader = imageLoader,
        onBack = model::showBottomSheet,
        onDoNotShowAgain = model::handleDoNotShowAgain,
        onSaveDoNotShowAgain = model::saveDoNotShowAgain,
        onInstructionOpen = onInstructionOpen
    )
}

/**
 * A plain, non-composable helper that returns the current value; called outside composition, it
 * gives a snapshot and subscribes to nothing.
 */
fun getUiState(uiStateValue: State<UsageTrackerState>): UsageTrackerState {
    return uiStateValue.value
}

@Composable
fun UsageTrackerStateScreen(
    state: UsageTrackerState,
    isPremium: Boolean,
    onRemoveAdsClicked: () -> Unit,
    imageLoader: ImageLoader,
    onBack: () -> Unit,
    onDoNotShowAgain: (Boolean) -> Unit,
    onSaveDoNotShowAgain: () -> Unit,
    onInstructionOpen: () -> Unit,
) {
    // A null bottomSheet means no sheet. The sheet is emitted before and outside the Scaffold, so
    // it appears whether or not data is loading. Its checkbox value comes from the
    // doNotShowAgainValue extension; toggles go to onDoNotShowAgain, and Done goes to
    // onSaveDoNotShowAgain.
    state.bottomSheet?.let {
        WatchTimeBottomSheet(
            doNotShowAgain = state.bottomSheet.doNotShowAgainValue,
            onDoNotShowAgainChanged = onDoNotShowAgain,
            onDone = onSaveDoNotShowAgain
        )

    }

    // navigationBarsPadding keeps the Scaffold above the system navigation bar, which edge-to-edge
    // drawing would otherwise overlap. The paddingValues handed to the content then offset it
    // below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        topBar = {
            UsageTrackerTopBar(Modifier.fillMaxWidth(), isPremium, onRemoveAdsClicked, onInstructionOpen)
        },
        containerColor = MaterialTheme.colorScheme.screenBackground
    ) { paddingValues ->
        if (state.isDataLoading) {
            // Loading indicator while the usage data is not ready
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                // The drawable loads through the caller's ImageLoader. Padding applied after size
                // sits inside the box, so 48 dp minus 8 dp on each side leaves a 32 dp image.
                AsyncImage(
                    model = R.drawable.circular_loader,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.size(48.dp).padding(8.dp)
                )
            }
        } else {
            // Gets the whole state and the Scaffold's padding, so the content lays out below the
            // top bar.
            UsageTrackerContent(state, onBack, paddingValues)
        }
    }

}
