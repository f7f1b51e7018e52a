/*
 * Builds an offline notice as a centred column: a message, a theme-matched illustration and a
 * caller-supplied button slot, with 16dp spacers at the top and bottom. The caller's modifier
 * comes first and the 24dp horizontal padding is appended after it. No height is forced, so the
 * caller decides how the column is sized.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils

import app.theme.bodyTextStyle
import app.theme.text

@Composable
fun WifiOfflineContent(
    modifier: Modifier = Modifier,
    button: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .then(Modifier.padding(horizontal = 24.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // LocalContext is read inside the Column content so that ShortcutUtils.isTalvoLinAvailable
        // below can take it. That check runs again whenever this content recomposes.
        val context = LocalContext.current
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // Devices without an IR blaster get the alternate message string, chosen by
        // ShortcutUtils.isTalvoLinAvailable.
        Text(
            text = stringResource(if (ShortcutUtils.isTalvoLinAvailable(context)) R.string.you_seem_to_be_offline else R.string.you_seem_to_be_offline_no_ir_blaster),
            textAlign = TextAlign.Center,
            style = bodyTextStyle,
            color = MaterialTheme.colorScheme.text
        )

        Spacer(
            modifier = Modifier
                .height(40.dp)
        )

        // Tint is Color.Unspecified so the drawable keeps its own colours. The dark or light
        // variant is picked from isSystemInDarkTheme, not from the MaterialTheme colours.
        Icon(
            painter = painterResource(
                if (isSystemInDarkTheme())
                    R.drawable.wifi_offline_img_dark
                else
                    R.drawable.wifi_offline_img_light
            ),
            contentDescription = null,
            modifier = Modifier,
            tint = Color.Unspecified
        )

        // The button slot sits directly under the image with no spacer between them, so any gap
        // has to come from the slot content itself.
        button()

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
    }
}
