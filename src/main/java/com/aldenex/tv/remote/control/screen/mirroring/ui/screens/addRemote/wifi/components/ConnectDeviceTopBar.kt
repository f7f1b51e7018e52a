/*
 * Draws a transparent top app bar with a title, a navigation icon and a help button that runs
 * onInstructionOpen. It also installs a back handler whose press calls exitActivity, which runs
 * PremiumHelperWrapper.onHappyMoment and then finish.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity
import app.theme.text

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectDeviceTopBar(
    modifier: Modifier = Modifier,
    onInstructionOpen: () -> Unit
) {
    // Registered whenever the bar is composed, so while the bar is shown a system back press ends
    // the activity instead of taking the default back action.
    BackHandler()

    TopAppBar(
        modifier = modifier,
        title = ConnectDeviceTopBarComposables.titleLambda,
        navigationIcon = ConnectDeviceTopBarComposables.navigationIconLambda,
        actions = {
            IconButton(onClick = onInstructionOpen, content = ConnectDeviceTopBarComposables.helpIconLambda)
        },
        colors = TopAppBarDefaults.topAppBarColors().copy(
            containerColor = Color.Transparent,
            titleContentColor = MaterialTheme.colorScheme.text,
        )
    )
}

@Composable
fun BackHandler() {
    // The as? cast gives null when the found activity is not an AppCompatActivity, and the back
    // callback then does nothing.
    val activity = LocalContext.current.findActivity() as? AppCompatActivity
    BackHandler(
        onBack = { activity?.exitActivity() }
    )
}

fun finishActivity(activity: AppCompatActivity) =
    activity.exitActivity()

/**
 * onHappyMoment runs first, while the activity is still alive, and finish follows it.
 */
fun AppCompatActivity.exitActivity() {
    PremiumHelperWrapper.onHappyMoment(this)
    finish()
}
