/*
 * Shows a full-height, vertically centred prompt built from the wifi_permission_message text, a
 * settings image and one button labelled with the open_settings string. Each click is passed
 * straight to onButtonClick. The sheet keeps no state of its own, so what the click does is left
 * entirely to the caller.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton

import app.theme.bodyTextStyle
import app.theme.text

@Composable
fun NoPermissionSheet(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    // The sheet's own fillMaxHeight and padding come first, and the caller's modifier is chained
    // after them with then. Caller modifiers therefore act inside the 24dp horizontal and 72dp
    // vertical insets and do not replace them.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 24.dp, vertical = 72.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.wifi_permission_message),
            textAlign = TextAlign.Center,
            style = bodyTextStyle,
            color = MaterialTheme.colorScheme.text
        )

        Spacer(
            modifier = Modifier
                .height(40.dp)
        )

        // The cog drawable is picked from isSystemInDarkTheme on each recomposition.
        // Color.Unspecified keeps the drawable's own colours, and the null description marks the
        // image as decorative for accessibility.
        Icon(
            painter = painterResource(
                if (isSystemInDarkTheme())
                    R.drawable.settings_cog_dark
                else
                    R.drawable.settings_cog_light
            ),
            contentDescription = null,
            modifier = Modifier,
            tint = Color.Unspecified
        )

        Spacer(
            modifier = Modifier
                .height(40.dp)
        )

        MainButton(
            modifier = Modifier
                .wrapContentSize(),
            onClick = onButtonClick,
            labelRes = R.string.open_settings
        )
    }
}
