package com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ItemTextStyle
import app.theme.text
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets.BaseBottomSheet

/** The Wi-Fi remote's menu, shown while [visible]: reconnect to the TV, or pick its input source. */
@Composable
fun MinoVexMenuBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onReconnect: () -> Unit,
    onInputSource: () -> Unit,
) {
    if (!visible) return
    BaseBottomSheet(onCancel = onDismiss) {
        listOf(R.string.wifi_reconnect to onReconnect, R.string.wifi_input_source to onInputSource).forEach { (label, action) ->
            Text(
                stringResource(label),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { action(); onDismiss() }
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                style = ItemTextStyle,
                color = MaterialTheme.colorScheme.text,
            )
        }
    }
}
