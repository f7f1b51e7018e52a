/*
 * Builds the usage tracker top bar and sends every back press through the path that shows an ad
 * and then finishes the hosting activity. UsageTrackerTopBar installs that back handler whenever
 * it is composed, so system back uses this path while the bar is shown. The remove-ads action
 * appears only when isPremium is false. Both close and showAdAndFinish lead to the same
 * ad-then-finish exit.
 */
package usagetracker.components

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import app.theme.screenBackground
import app.theme.topBarTitle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UsageTrackerTopBar(
    modifier: Modifier = Modifier,
    isPremium: Boolean,
    onRemoveAdsClicked: () -> Unit,
    onInstructionOpen: () -> Unit,
) {
    // Overload resolution picks the no-argument BackHandler declared in this file, not the
    // androidx one.
    BackHandler()
    TopAppBar(
        title = UsageTrackerTopBarComposables.watchTimeTitleLambda,
        navigationIcon = UsageTrackerTopBarComposables.backButtonLambda,
        actions = {
            IconButton(
                onClick = onInstructionOpen,
                content = UsageTrackerTopBarComposables.instructionsIconLambda,
            )
            if (!isPremium) {
                IconButton(
                    onClick = onRemoveAdsClicked,
                    content = UsageTrackerTopBarComposables.removeAdsIconLambda,
                )
            }
        },
        modifier = modifier,
        colors =
            TopAppBarDefaults.topAppBarColors().copy(
                containerColor = MaterialTheme.colorScheme.screenBackground,
                titleContentColor = MaterialTheme.colorScheme.topBarTitle,
            ),
    )
}

// Shows an ad and closes the hosting activity on back press.
@Composable
internal fun BackHandler() {
    // If the context does not resolve to an AppCompatActivity, activity is null, and the callback
    // below does nothing on back.
    val activity = LocalContext.current.findActivity() as? AppCompatActivity
    // Keying remember on activity reuses the same lambda across recompositions and makes a new one
    // only when the activity changes.
    val onBack: () -> Unit = remember(activity) { { activity?.showAdAndFinish() } }

    BackHandler(
        onBack = onBack,
    )
}

fun close(activity: AppCompatActivity) {
    activity.showAdAndFinish()
}

fun AppCompatActivity.showAdAndFinish() {
    // finish is called right after the ad call returns; it does not wait for the ad to be
    // dismissed.
    PremiumHelperWrapper.showAd(activity = this)
    finish()
}
