/*
 * Builds the add-remote screen: a scaffold with a top bar, an optional tab row, a navigation host
 * with a WIFI route and an IR_BLASTER route, a help link that opens a bottom sheet, and an ad
 * banner. AddRemoteScreen holds the state and the callbacks, and AddRemoteScreenContent only lays
 * them out. The selected RemoteType lives in one MutableStateFlow that the tab row, the FAQ button
 * and the bottom sheet all read. Every tab switch goes through navigateToRemoteType, which changes
 * the route first and then returns the tab to store in that flow. Choosing an infrared remote
 * starts either the air-conditioner remote activity or the generic one.
 */
package app.addremote

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsAdaptiveAnchoredBanner
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.AddIrRemoteTab
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.AddMinoVexTab
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets.ConnectBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components.ConnectDeviceTopBar
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.faq.FAQActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner.RemoteControlACActivity
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PermissionHelper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity
import app.theme.text
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the screen's state. Each piece is remembered, so it lives as long as this composable stays
 * in composition and is not reset by recomposition.
 */
@Composable
fun AddRemoteScreen() {
    val remoteTypeState = remember {
        // The selection starts on WIFI to match the NavHost start route. The flow is created
        // only once, so later recompositions keep the user's selection.
        MutableStateFlow(RemoteType.WIFI)
    }
    val sheetShowingState = remember {
        // This flag starts from PremiumHelperWrapper.isPremiumUser(), not from any sheet. It reaches
        // AddRemoteScreenContent as isInspection, where true hides the AdsBanner, so premium
        // users never see the banner on this screen.
        mutableStateOf(PremiumHelperWrapper.isPremiumUser())
    }
    val context: Context = LocalContext.current
    // The activity can be null when the context is not an Activity. Every later startActivity call
    // goes through activity?., so in that case clicks simply do nothing.
    val activity: Activity? = context.findActivity()
    val sheetOpenState = remember {
        // This flag is set once from PermissionHelper.hasNearbyOrLocationPermission(context). While
        // it is false, the FAQ button always opens page 0 whatever tab is selected. The WIFI tab
        // reads it and can change it through onSheetChange.
        mutableStateOf(PermissionHelper.hasNearbyOrLocationPermission(context))
    }
    val navController: NavHostController = rememberNavController()
    // Reading the value here during composition makes the screen recompose when the premium flag
    // changes.
    val sheetOpen = isSheetVisible(sheetShowingState)
    // The lambda reads remoteTypeState.value only when it is clicked, so it sees the current tab
    // and not the one captured when the lambda was built.
    val onFaqClick: () -> Unit = remember(activity, remoteTypeState) {
        { onFaqClicked(activity, remoteTypeState, sheetOpenState) }
    }
    val onTypeSelected: (RemoteType) -> Unit = remember(remoteTypeState, navController) {
        { type: RemoteType -> selectRemoteType(remoteTypeState, navController, type) }
    }
    AddRemoteScreenContent(remoteTypeState, onFaqClick, onTypeSelected, sheetOpen) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Remembering the builder keeps the same lambda instance across recompositions while
            // its keys stay the same.
            val graphBuilder: NavGraphBuilder.() -> Unit = remember(remoteTypeState, navController, activity) {
                { buildNavGraph(remoteTypeState, navController, sheetOpenState, activity, this) }
            }
            // The start route must equal RemoteType.WIFI.name, because navigateToRemoteType
            // compares routes with tab.name and navigates by that name.
            NavHost(navController, "WIFI", Modifier.fillMaxSize(), builder = graphBuilder)
        }
    }
}

/**
 * Registers one route per RemoteType name, so navigateToRemoteType can reach a tab with a plain
 * tab.name.
 */
private fun buildNavGraph(remoteType: MutableStateFlow<RemoteType>, navController: NavHostController, sheetOpen: MutableState<Boolean>, activity: Activity?, navBuilder: NavGraphBuilder) {
    navBuilder.composable("WIFI") { entry ->
        val showSheet = isSheetShown(sheetOpen)
        // The WIFI tab can jump to the infrared tab itself. The returned type is written back so
        // the tab row and the FAQ page follow the switch.
        val onIrClick: () -> Unit = remember(remoteType, navController) {
            { remoteType.value = navigateToRemoteType(navController, RemoteType.IR_BLASTER) }
        }
        // The permission result goes into the same state the FAQ button checks. Once it turns
        // true, the FAQ page depends on the selected tab again.
        val onSheetChange: (Boolean) -> Unit = remember {
            { shown: Boolean -> setSheetVisible(sheetOpen, shown) }
        }
        AddMinoVexTab(entry, hasWifiPermissions = showSheet, onShowIrTab = onIrClick, onWifiPermissionsResult = onSheetChange)
    }
    navBuilder.composable("IR_BLASTER") { entry ->
        val onRemoteSelected: (IrRemoteModel) -> Unit = remember(activity) {
            { model: IrRemoteModel -> openIrRemote(activity, model) }
        }
        AddIrRemoteTab(entry, onRemoteSelected)
    }
}

// Air conditioners get their own remote screen, every other category uses the generic one
private fun openIrRemote(activity: Activity?, irRemote: IrRemoteModel) {
    // A model whose category parses to AC opens RemoteControlACActivity. Any other category opens
    // RemoteControlActivity with RemoteType.IR_BLASTER. Both calls pass the remote name and false.
    if (RemoteCategory.fromString(irRemote.categoryName) == RemoteCategory.AC) {
        activity?.startActivity(RemoteControlACActivity.newIntent(activity, irRemote.remoteName, false))
    } else {
        activity?.startActivity(RemoteControlActivity.newIntent(activity, irRemote.remoteName, RemoteType.IR_BLASTER, false))
    }
}

private fun selectRemoteType(remoteType: MutableStateFlow<RemoteType>, navController: NavHostController, type: RemoteType) {
    // Navigation runs before the flow is updated. navigateToRemoteType always returns the type it
    // was given, so the flow ends up holding the requested tab.
    remoteType.value = navigateToRemoteType(navController, type)
}

private fun isSheetVisible(state: MutableState<Boolean>): Boolean = state.value

private fun isSheetShown(state: MutableState<Boolean>): Boolean = state.value

private fun setSheetVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Picks the FAQ page from the state flag and the selected tab
private fun onFaqClicked(activity: Activity?, remoteType: MutableStateFlow<RemoteType>, sheetOpen: MutableState<Boolean>) {
    // With the flag false, the result is page 0 on any tab. With it true, WIFI gives page 1 and
    // IR_BLASTER gives page 3.
    if (!isSheetShown(sheetOpen)) {
        activity?.startActivity(FAQActivity.newIntent(activity, 0))
    } else if (remoteType.value == RemoteType.WIFI) {
        activity?.startActivity(FAQActivity.newIntent(activity, 1))
    } else {
        activity?.startActivity(FAQActivity.newIntent(activity, 3))
    }
}

/**
 * Draws the screen from the values it is given. Its own sheetShowingState is separate from the one
 * in AddRemoteScreen and only controls the help bottom sheet.
 */
@Composable
fun AddRemoteScreenContent(remoteType: StateFlow<RemoteType>, onFaqClick: () -> Unit, onTypeSelected: (RemoteType) -> Unit, isInspection: Boolean, content: @Composable BoxScope.() -> Unit) {
    val sheetShowingState = remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.background(Color.Unspecified),
        bottomBar = {
            val showBanner = !isInspection && !LocalInspectionMode.current
            if (showBanner) {
                AdsAdaptiveAnchoredBanner(Modifier.navigationBarsPadding())
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = paddingValues.calculateBottomPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ConnectDeviceTopBar(onInstructionOpen = onFaqClick)
            // The tab row appears only when ShortcutUtils.isTalvoLinAvailable returns true.
            // Otherwise the WIFI tab's infrared button is the only way to switch tabs.
            if (ShortcutUtils.isTalvoLinAvailable(LocalContext.current)) {
                ConnectionDiscoveryTabs(remoteType, onTypeSelected)
            }
            // weight(1f) gives the navigation content all the height left between the top bar or
            // tabs and the help link.
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                content()
            }
            // Tapping the help link opens ConnectBottomSheet. The sheet also gets the remoteType
            // flow, so it can follow the selected tab.
            Box(modifier = Modifier.clickable { setSheetOpen(sheetShowingState, true) }.wrapContentSize()) {
                Text(
                    text = stringResource(R.string.need_help),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 28.dp, vertical = 19.dp),
                    color = MaterialTheme.colorScheme.text,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp),
                )
            }
            val showSheet = isSheetOpen(sheetShowingState)
            // The sheet only hides when onDismiss sets the local flag back to false.
            ConnectBottomSheet(showSheet, remoteType, onDismiss = { setSheetOpen(sheetShowingState, false) })
        }
    }
}

private fun isSheetOpen(state: MutableState<Boolean>): Boolean = state.value

private fun setSheetOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Switches to the tab's route unless it is already shown, popping back to the graph's start destination
internal fun navigateToRemoteType(navController: NavController, tab: RemoteType): RemoteType {
    if (navController.currentDestination?.route == tab.name) return tab
    navController.navigate(tab.name) {
        navigateWithPopUpTo(navController, this)
    }
    return tab
}

/**
 * The pop target is worked out again from navController.graph on every tab switch rather than
 * captured once.
 */
private fun navigateWithPopUpTo(navController: NavController, navigateOptions: NavOptionsBuilder) {
    // Switching from WIFI to IR_BLASTER pops back to the graph's start destination, the WIFI
    // entry, before pushing IR_BLASTER, so the back stack does not grow as the user switches tabs.
    navigateOptions.popUpTo(navController.graph.findStartDestination().id) {
        setPopUpInclusive(this)
    }
    // Single-top stops a second copy of the target from being pushed when it is already on top.
    navigateOptions.launchSingleTop = true
}

private fun setPopUpInclusive(popUpOptions: PopUpToBuilder) {
    // Inclusive means the start destination itself is popped as well, and not only the entries
    // above it.
    popUpOptions.inclusive = true
}
