/*
 * Hosts the usage tracker screen. The activity turns on edge-to-edge drawing, composes
 * UsageTrackerScreen inside AppTheme and a Surface, and feeds it the premium flag from
 * PremiumHelperWrapper, reading that flag again on each resume. Instruction taps call the view
 * model's showBottomSheet, remove-ads taps open the paywall, and relaunch results go back to
 * PremiumHelperWrapper.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import coil.ImageLoader
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.OnResumeHandler
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.telriro.premiumhelper.ui.relaunch.RelaunchListener
import com.telriro.premiumhelper.ui.relaunch.RelaunchResult
import markers.ScreenMarker
import app.theme.AppTheme

class UsageTrackerActivity : Hilt_UsageTrackerActivity(), ScreenMarker, RelaunchListener {

    // The same instance UsageTrackerScreen gets through hiltViewModel(): one store, one key.
    private val model: UsageTrackerViewModel by viewModels()


    /**
     * Whatever RelaunchResult carries, this only hands the activity to
     * PremiumHelperWrapper.handleResult; the result argument itself is never read.
     */
    override fun onRelaunchResult(result: RelaunchResult) {
        PremiumHelperWrapper.handleResult(this)
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // Holds the premium flag passed on as isPremium, not sheet visibility; remember seeds
            // it once, and after that only the resume callback below changes it.
            var sheetVisible by remember { mutableStateOf(PremiumHelperWrapper.isPremiumUser()) }

            // Re-read the premium status whenever the screen resumes
            OnResumeHandler {
                sheetVisible = PremiumHelperWrapper.isPremiumUser()
            }
            AppTheme {
                Surface {
                    // The lambdas capture the activity as this, so the activity itself is what
                    // ImageLoader.Builder and showPaywall receive.
                    UsageTrackerScreen(
                        isPremium = sheetVisible,
                        imageLoader = ImageLoader.Builder(this).build(),
                        onInstructionOpen = {
                            model.showBottomSheet()
                        },
                        onRemoveAdsClicked = {
                            PremiumHelperWrapper.showPaywall(this)
                        }
                    )
                }
            }
        }
        // Runs after setContent on every onCreate, so an activity recreated after a configuration
        // change registers with PremiumHelperWrapper again.
        PremiumHelperWrapper.onActivityCreated(this)


    }
}
