package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.mirroring.compose.MirroringScreen
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BottomNavigationBar
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home.HomeScreen
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home.remoteIntent
import app.theme.AppTheme
import app.theme.bg
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.faq.FAQActivity
import com.aldenex.tv.remote.control.screen.mirroring.utilities.CastSettingsHelper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import kotlinx.coroutines.launch

/**
 * The launcher: the bottom tabs with their contents, and the side drawer.
 */
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                MainScreen()
            }
        }
    }

    @Composable
    private fun MainScreen() {
        val isPremium = PremiumHelperWrapper.isPremiumUser()
        var selectedTab by rememberSaveable { mutableStateOf(BottomTab.HOME) }
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val scope = rememberCoroutineScope()
        val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }
        val showPaywall: () -> Unit = { PremiumHelperWrapper.showPaywall(this) }

        ModalNavigationDrawer(
            drawerState = drawerState,
            drawerContent = {
                ModalDrawerSheet {
                    DrawerContent(
                        isPremium = isPremium,
                        showPersonalizedAds = PremiumHelperWrapper.hasConsent(),
                        onRemoveAdsClicked = showPaywall,
                        onUsageTrackerClicked = {
                            startActivity(Intent().setComponent(ComponentName(this@MainActivity, USAGE_TRACKER_ACTIVITY)))
                        },
                        onFAQClicked = { startActivity(FAQActivity.newIntent(this@MainActivity, 0)) },
                        onShareClicked = { share() },
                        onPrivacyClicked = { PremiumHelperWrapper.showPrivacyPolicy(this@MainActivity) },
                        onTermsClicked = { PremiumHelperWrapper.showTermsAndConditions(this@MainActivity) },
                        onConsentClicked = { PremiumHelperWrapper.showConsentDialog(this@MainActivity) },
                        onSupportClicked = { PremiumHelperWrapper.contactSupport(this@MainActivity) },
                        onRateClicked = { PremiumHelperWrapper.requestRating(this@MainActivity) },
                    )
                }
            }
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.bg)
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                Box(Modifier.fillMaxWidth().weight(1f)) {
                    when (selectedTab) {
                        BottomTab.HOME -> HomeScreen(
                            isPremium = isPremium,
                            onDrawerOpen = openDrawer,
                            onRemoveAdsClicked = showPaywall,
                            onAddRemote = { startActivity(AddRemoteActivity.newIntent(this@MainActivity)) },
                            onOpenRemote = { startActivity(it.remoteIntent(this@MainActivity)) }
                        )
                        BottomTab.MIRRORING -> MirroringScreen(
                            isPremium = isPremium,
                            onDrawerOpen = openDrawer,
                            onRemoveAdsClicked = showPaywall,
                            onCastClicked = { CastSettingsHelper.openCastSettings(this@MainActivity) }
                        )
                        BottomTab.SPEED_TEST -> {}
                        BottomTab.WATCH_TIME -> {}
                    }
                }
                BottomNavigationBar(selectedTab = selectedTab, onSelected = { selectedTab = it })
            }
        }
    }

    private fun share() {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, "https://play.google.com/store/apps/details?id=$packageName"))
        startActivity(Intent.createChooser(send, getString(R.string.share)))
    }

    private companion object {
        // Started by name: the watch-time screen is built apart from this one.
        const val USAGE_TRACKER_ACTIVITY =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.UsageTrackerActivity"
    }
}
