/*
 * Draws a full-width, 64 dp tall refresh row with an icon above a centered label on the
 * wifiDialogSection background. The enabled flag controls two things: whether taps reach onClick,
 * and which tint the icon and the label share. A disabled button is therefore drawn in the
 * disabled text color and ignores taps.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.subText
import app.theme.textDisabled
import app.theme.wifiDialogSection

@Composable
fun WifiRefreshButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(MaterialTheme.colorScheme.wifiDialogSection)
            .let {
                // When enabled is false the clickable modifier is left off entirely, so the row
                // shows no ripple and taps never reach onClick.
                if (enabled) it.clickable(onClick = { onClick() }) else it
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // The icon and the label use this one tint, so they always switch between the enabled and
        // disabled colors together.
        val tint = if (enabled)
            MaterialTheme.colorScheme.subText
        else
            MaterialTheme.colorScheme.textDisabled

        // There is no content description because the text label below already names the action.
        Icon(
            painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = null,
            tint = tint
        )

        Spacer(modifier = Modifier.size(8.dp))

        // The line height is pinned at 18 sp, overriding the labelLarge default.
        Text(
            text = stringResource(R.string.refresh),
            modifier = Modifier,
            color = tint,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge.copy(lineHeight = 18.sp)
        )
    }
}
