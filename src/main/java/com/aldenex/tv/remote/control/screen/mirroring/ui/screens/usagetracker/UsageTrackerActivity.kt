package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import coil.ImageLoader
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.OnResumeHandler
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.telriro.premiumhelper.ui.relaunch.q_2
import com.telriro.premiumhelper.ui.relaunch.a_2
import dagger.hilt.android.AndroidEntryPoint
import markers.ScreenMarker
import app.theme.AppTheme

@AndroidEntryPoint
class UsageTrackerActivity : ComponentActivity(), ScreenMarker, a_2 {


    /**
     * Whatever q_2 carries, this only hands the activity to PremiumHelperWrapper.handleResult; the
     * result argument itself is never read.
     */
    override fun b(result: q_2) {
        PremiumHelperWrapper.handleResult(this)
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // Seeded from the current premium status so the first frame already shows it, and kept
            // by remember across recompositions.
            var sheetVisible by remember { mutableStateOf(PremiumHelperWrapper.isPremiumUser()) }

            // Re-read the premium status whenever the screen resumes
            OnResumeHandler {
                sheetVisible = PremiumHelperWrapper.isPremiumUser()
            }
            AppTheme {
                Surface {
                    UsageTrackerScreen(
                        isPremium = sheetVisible,
                        imageLoader = ImageLoader.Builder(this).build(),
                        onInstructionOpen = {
                            PremiumHelperWrapper.showPaywall(this)
                        },
                        onRemoveAdsClicked = {
                            PremiumHelperWrapper.showPaywall(this)
                        }
                    )
                }
            }
        }
        // Called after setContent on every onCreate, so it runs again whenever the activity is
        // recreated.
        PremiumHelperWrapper.onActivityCreated(this)


    }
}
