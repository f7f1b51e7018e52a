/*
 * Shows a full-height modal sheet that asks for network access, with a title, an explanation, a
 * theme-dependent illustration and one button that calls onDone. The sheet exists only while
 * visible is true. The caller owns that flag and must set it to false after onDone or onDismiss,
 * since neither callback hides the sheet here. Swiping the sheet away, tapping the scrim and using
 * the header's close control all lead to the same onDismiss.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.CustomDragHeader
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import app.theme.bg
import app.theme.bodyTextStyle
import app.theme.scrimColor
import app.theme.text
import app.theme.titleTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkAccessBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDone: () -> Unit,
    onDismiss: () -> Unit
) {
    // When visible is false, nothing is composed, so the remembered sheet state is dropped and the
    // sheet opens fresh each time visible turns true again.
    if (visible) ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.bg,
        scrimColor = MaterialTheme.colorScheme.scrimColor,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = null
    ) {
        // The default drag handle is turned off (dragHandle = null) and this header takes its
        // place. Its close action reuses onDismiss, so closing the sheet and swiping it away
        // behave the same.
        CustomDragHeader(onClose = onDismiss)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // copy keeps every other property of titleTextStyle and only raises the font size to
            // 26sp.
            Text(
                text = stringResource(R.string.allow_network_access),
                modifier = Modifier
                    .padding(top = 12.dp),
                textAlign = TextAlign.Center,
                style = titleTextStyle
                    .copy(fontSize = 26.sp),
                color = MaterialTheme.colorScheme.text
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.make_sure_your_device_is_connected),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = bodyTextStyle,
                color = MaterialTheme.colorScheme.text
            )
            Spacer(Modifier.height(8.dp))
            // The drawable is chosen by the system dark-mode setting, not by the app's color
            // scheme. Color.Unspecified leaves the drawable's own colors untinted, and the null
            // contentDescription makes screen readers skip the image as decorative.
            Icon(
                painter = painterResource(
                    if (isSystemInDarkTheme()) R.drawable.allow_network_access_dark else R.drawable.allow_network_access_light
                ),
                contentDescription = null,
                modifier = Modifier,
                tint = Color.Unspecified
            )
            Spacer(Modifier.height(5.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                MainButton(
                    onClick = onDone,
                    modifier = Modifier.fillMaxWidth(),
                    labelRes = R.string.connect_to_wifi
                )
            }
            Spacer(Modifier.height(52.dp))
        }
    }
}
