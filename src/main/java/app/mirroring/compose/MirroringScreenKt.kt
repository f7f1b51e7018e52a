/*
 * Lays out a screen-mirroring start page with an app bar, a scrollable middle section, and a
 * bottom button that stays fixed in place. The middle section shows a theme-dependent
 * illustration, the casting-steps card and a hint card. The only control path is the bottom
 * button: it sends onCastClicked through showAdThen, which hands it to
 * PermissionHelper.runWithPermission together with the hosting activity. Apart from the scroll
 * position, the screen holds no state of its own; every action comes in from the caller.
 */
package app.mirroring.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home.MirroringAppBar
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PermissionHelper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity

import app.theme.bodyBoldS
import app.theme.cardBg

@Composable
fun MirroringScreen(
    isPremium: Boolean,
    onDrawerOpen: () -> Unit,
    onRemoveAdsClicked: () -> Unit,
    onCastClicked: () -> Unit
) {
    val context = LocalContext.current
    // The safe cast gives null if the activity found is not an AppCompatActivity. In that case
    // showAdThen skips the action, so the Next button does nothing.
    val activity = context.findActivity() as? AppCompatActivity

    // Runs the action through the helper only when hosted in an AppCompatActivity
    fun showAdThen(onAction: () -> Unit) {
        activity?.let {
            // The action is passed to the helper as a callback, so PermissionHelper decides
            // whether and when onAction actually runs.
            PermissionHelper.runWithPermission(it) {
                onAction()
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
    ){
        MirroringAppBar(
            titleRes = R.string.screen_mirroring,
            onMenuClicked = onDrawerOpen,
            isPremium = isPremium,
            onRemoveAdsClicked = onRemoveAdsClicked
        )
        // The weight gives this column all the height left between the app bar and the bottom
        // button box. The scroll modifier lets its content scroll instead of pushing the button
        // off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // The second positional padding argument is the vertical padding, so the illustration
            // gets 52dp above and below.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp,52.dp),
                contentAlignment = Alignment.Center
            ){
               // The drawable follows the system dark-mode setting. Because no tint is given, Icon
               // tints it with the current content color. A null description marks it as
               // decorative for accessibility services.
               Icon(
                    painter = painterResource(
                        id = if (isSystemInDarkTheme()) R.drawable.mirror_illustration_dark
                        else R.drawable.mirror_illustration_light
                    ),
                    contentDescription = null,
                   modifier = Modifier
                )
            }
            // The three numbered casting steps.
            ElevatedCard(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.cardBg),
                content = MirroringComposables.elevatedCardContent
            )
            Spacer(modifier = Modifier.weight(1f))
            // Here the positional vertical padding is 10dp, which is less space around this card
            // than around the illustration.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp,10.dp),
                contentAlignment = Alignment.BottomCenter
            ){
                // Copying the default card colors changes only the container color and keeps the
                // other defaults.
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors().copy(
                        containerColor = MaterialTheme.colorScheme.cardBg
                    )
                ) {
                    Text(
                        text = stringResource(R.string.notification_keep_the_screen_mirroring_active_and_quickly_stop_it_when_you_re_done_in_background),
                        style = MaterialTheme.typography.bodyBoldS,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // This box sits outside the scrolling column, so the button stays pinned at the bottom
        // with 14dp below it.
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 14.dp),
            contentAlignment = Alignment.BottomCenter
        ){
            // The click goes through showAdThen, so onCastClicked runs only through
            // PermissionHelper and only when an AppCompatActivity was found.
            MainButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { showAdThen(onCastClicked)},
                labelRes = R.string.next
            )
        }
    }
}
