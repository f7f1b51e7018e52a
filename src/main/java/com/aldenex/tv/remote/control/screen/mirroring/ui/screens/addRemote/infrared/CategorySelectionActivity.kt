/*
 * Hosts the per-category IR flow in one activity. The category arrives as an Intent extra, the
 * shared AddIrRemoteViewModel holds all selection state, and a NavHost with brands, models and
 * check routes draws it. Screens call view model methods, and the view model emits IrRemoteAction
 * values. handleAction turns each action into a route push, a toast, a dialog flag or the
 * finishing result. handleAction and ROUTE_CHECK are shared with GlobalSearchActivity, so both
 * flows navigate and return their result the same way.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import app.theme.text
import app.theme.titleStyle
import app.ui.dialogs.SelectModelDialog
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper

/**
 * One category's steps: brand (searchable) → models → check connection → save. The saved
 * remote's name goes back to the caller as [EXTRA_REMOTE_NAME].
 */
class CategorySelectionActivity : Hilt_CategorySelectionActivity() {

    /**
     * Scoped to the activity, so it outlives configuration changes and every route composable
     * reads the same state.
     */
    private val viewModel: AddIrRemoteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to TV. A present value that is not a RemoteCategory name
        // makes valueOf throw, so callers build the intent with newIntent, which stores
        // category.name.
        val category = RemoteCategory.valueOf(intent.getStringExtra(EXTRA_CATEGORY) ?: RemoteCategory.TV.name)
        // Runs only on first creation, so after recreation the surviving view model keeps its
        // picked brand and model instead of receiving selectCategory a second time.
        if (savedInstanceState == null) viewModel.selectCategory(category)
        setContent {
            AppTheme {
                CategorySelectionScreen(category)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CategorySelectionScreen(category: RemoteCategory) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val navController = rememberNavController()
        // Plain remember, not rememberSaveable, so an open configs-found dialog is not restored
        // after the activity is recreated.
        var showConfigsFound by remember { mutableStateOf(false) }
        // Keyed on the view model, so the action collection starts once for the life of the screen
        // instead of restarting on recomposition.
        LaunchedEffect(viewModel) {
            viewModel.actions.collect { action ->
                handleAction(action, navController) { showConfigsFound = true }
            }
        }
        // The back arrow uses popBackStack, which returns false when only the start destination is
        // left. Back from the brand list therefore closes the activity, while back from models or
        // check returns one step.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(category.displayName), color = MaterialTheme.colorScheme.text, style = titleStyle) },
                    navigationIcon = {
                        IconButton(
                            onClick = { if (!navController.popBackStack()) finish() },
                            content = CategorySelectionSingletons.backIcon,
                        )
                    },
                    actions = {
                        if (!PremiumHelperWrapper.isPremiumUser()) {
                            IconButton(
                                onClick = { PremiumHelperWrapper.showPaywall(this@CategorySelectionActivity) },
                                content = CategorySelectionSingletons.removeAdsIcon,
                            )
                        }
                    },
                )
            }
        ) { padding ->
            NavHost(navController, ROUTE_BRANDS, Modifier.fillMaxSize().padding(padding)) {
                composable(ROUTE_BRANDS) {
                    // The search text survives recreation through rememberSaveable, while every
                    // change also goes to the view model to refilter the brands.
                    var query by rememberSaveable { mutableStateOf("") }
                    BrandScreen(
                        query = query,
                        onQueryChanged = { query = it; viewModel.filterBrands(it) },
                        brands = uiState.brands,
                        onBrandSelected = viewModel::selectBrand,
                    )
                }
                composable(ROUTE_MODELS) {
                    // Renders nothing if this route is reached before a brand is selected.
                    val brand = uiState.selectedBrand ?: return@composable
                    ModelScreen(category, brand, uiState.remoteName, uiState.models.size, viewModel::selectModel)
                }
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
        val brand = uiState.selectedBrand
        // The dialog needs both the ShowConfigsFound flag and a selected brand. Dismissing clears
        // the flag, and confirming hands over to openModels.
        if (showConfigsFound && brand != null) {
            SelectModelDialog(
                count = uiState.models.size,
                category = category,
                brand = brand,
                onDismissRequest = { showConfigsFound = false },
                onConfirm = viewModel::openModels,
            )
        }
    }

    companion object {
        /**
         * Public because the caller reads the saved remote's name from the result Intent under
         * this key.
         */
        const val EXTRA_REMOTE_NAME = "remoteName"
        private const val EXTRA_CATEGORY = "category"
        private const val ROUTE_BRANDS = "brands"
        private const val ROUTE_MODELS = "models"
        /**
         * Internal so GlobalSearchActivity can register the same check route that handleAction
         * navigates to.
         */
        internal const val ROUTE_CHECK = "check"

        fun newIntent(context: Context, category: RemoteCategory): Intent =
            Intent(context, CategorySelectionActivity::class.java).putExtra(EXTRA_CATEGORY, category.name)

        /** What both add steps' activities do with the view model's actions. */
        internal fun AppCompatActivity.handleAction(action: IrRemoteAction, navController: NavHostController, onConfigsFound: () -> Unit) {
            // As an extension on the activity, this lets toasts, setResult and finish act on
            // whichever activity collected the action.
            when (action) {
                // The brand list is the start destination, so there is nothing to navigate to.
                IrRemoteAction.OpenBrands -> Unit
                IrRemoteAction.ShowConfigsFound -> onConfigsFound()
                // navigate pushes the route, so the back arrow returns to the previous step.
                IrRemoteAction.OpenBrandModels -> navController.navigate(ROUTE_MODELS)
                IrRemoteAction.CheckConnections -> navController.navigate(ROUTE_CHECK)
                is IrRemoteAction.ShowNoModels -> Toast.makeText(this, getString(R.string.not_found), Toast.LENGTH_SHORT).show()
                IrRemoteAction.ShowAlreadyExist -> Toast.makeText(this, getString(R.string.remote_already_exists), Toast.LENGTH_SHORT).show()
                IrRemoteAction.ShowHappyMoment -> PremiumHelperWrapper.onHappyMoment(this)
                is IrRemoteAction.OpenIrRemote -> {
                    // The result is set before finish so the caller receives RESULT_OK along with
                    // the remote's name.
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_REMOTE_NAME, action.remote.remoteName))
                    finish()
                }
            }
        }
    }
}
