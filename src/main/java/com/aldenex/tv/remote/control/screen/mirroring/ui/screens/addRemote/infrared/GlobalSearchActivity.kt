/*
 * Runs the search-by-name IR flow. On creation it asks the shared AddIrRemoteViewModel to load the
 * whole remote catalogue. A NavHost then shows the search screen and, once a result is picked, the
 * same check screen CategorySelectionActivity uses. Actions go through CategorySelectionActivity's
 * handleAction, so the check route push, the toasts and the RESULT_OK with the remote's name all
 * behave the same. A configs-found action has no effect here.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import app.theme.text
import app.theme.titleStyle
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.CategorySelectionActivity.Companion.ROUTE_CHECK
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.CategorySelectionActivity.Companion.handleAction
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.rememberCoilImageLoader

/**
 * Finds a remote by name across the whole catalogue, then checks and saves it as
 * CategorySelectionActivity does, returning its name the same way.
 */
class GlobalSearchActivity : Hilt_GlobalSearchActivity() {

    /**
     * Activity-scoped, so the loaded catalogue and the current search survive configuration
     * changes.
     */
    private val viewModel: AddIrRemoteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every creation, including after a configuration change, whereas
        // CategorySelectionActivity guards its setup with savedInstanceState.
        viewModel.loadAllRemotes()
        setContent {
            AppTheme {
                GlobalSearchContent()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun GlobalSearchContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val navController = rememberNavController()
        LaunchedEffect(viewModel) {
            // The empty lambda means a ShowConfigsFound action does nothing in this activity.
            viewModel.actions.collect { action -> handleAction(action, navController) {} }
        }
        // The back arrow pops the check screen back to the search and closes the activity from the
        // search.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.search), color = MaterialTheme.colorScheme.text, style = titleStyle) },
                    navigationIcon = {
                        IconButton(
                            onClick = { if (!navController.popBackStack()) finish() },
                            content = GlobalSearchSingletons.backIcon,
                        )
                    },
                    actions = {
                        if (!PremiumHelperWrapper.isPremiumUser()) {
                            IconButton(
                                onClick = { PremiumHelperWrapper.showPaywall(this@GlobalSearchActivity) },
                                content = GlobalSearchSingletons.removeAdsIcon,
                            )
                        }
                    },
                )
            }
        ) { padding ->
            NavHost(navController, ROUTE_SEARCH, Modifier.fillMaxSize().padding(padding)) {
                // The search screen is the start destination.
                composable(ROUTE_SEARCH) {
                    // The query lives in the view model's state, so the field shows whatever
                    // uiState.globalSearchQuery holds. The spinner shows until
                    // isAllRemotesListLoaded turns true. An empty result counts as not found only
                    // after a search has run, so an untouched search shows no empty state.
                    GlobalSearchScreen(
                        searchQuery = uiState.globalSearchQuery,
                        imageLoader = rememberCoilImageLoader(),
                        brand = uiState.globalSearchInputError,
                        onQueryChanged = viewModel::onGlobalSearchQueryChanged,
                        filteredRemotes = uiState.filteredRemotes,
                        onRemoteSelected = viewModel::selectSearchResult,
                        isLoading = !uiState.isAllRemotesListLoaded,
                        showEmptyState = uiState.hasSearchBeenExecuted && uiState.filteredRemotes.isEmpty(),
                    )
                }
                // Uses CategorySelectionActivity's route constant, so the navigate call in
                // handleAction lands on this destination.
                composable(ROUTE_CHECK) {
                    CheckConnectionScreen(
                        remoteName = uiState.remoteName,
                        modelIndex = uiState.selectedModel,
                        modelCount = uiState.models.size,
                        onPowerClick = viewModel::sendPower,
                        onPreviousClick = { viewModel.stepModel(-1) },
                        onNextClick = { viewModel.stepModel(1) },
                        onSaveClick = viewModel::saveRemote,
                    )
                }
            }
        }
    }

    companion object {
        private const val ROUTE_SEARCH = "search"

        /**
         * Needs no extras, because this flow is not tied to a category.
         */
        fun newIntent(context: Context): Intent = Intent(context, GlobalSearchActivity::class.java)
    }
}
