/*
 * Lays out the PIN step of Wi-Fi pairing inside BaseBottomSheet: a title, a prompt, a PIN field
 * and a pair button. The typed PIN is local state, and nothing is sent until the button is tapped.
 * Cancelling the sheet goes to onPinRequest rather than to a separate dismiss callback.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.body
import app.theme.text
import app.theme.title
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components.CustomPinTextField

/**
 * Asks for the PIN the TV shows. [onPinSubmitted] gets the typed PIN; closing the sheet calls
 * [onPinRequest], which ends this pairing (tapping the TV again asks it for a new PIN).
 */
@Composable
fun PinPairingBottomSheet(
    onPinSubmitted: (String) -> Unit,
    onPinRequest: () -> Unit,
) {
    // rememberSaveable keeps a half-typed PIN across configuration changes, and it starts empty
    // each time the sheet enters composition.
    var pin by rememberSaveable { mutableStateOf("") }
    BaseBottomSheet(
        modifier = Modifier.padding(horizontal = 16.dp),
        onCancel = onPinRequest,
    ) {
        Text(
            text = stringResource(R.string.device_pairing_title),
            modifier = Modifier.padding(top = 20.dp),
            style = title.copy(fontSize = 26.sp),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.text,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.enter_passcode),
            style = body,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.text,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // isError is fixed to false, so the field never shows an error state. The clear control
        // empties the field locally without notifying the caller.
        CustomPinTextField(
            value = pin,
            onValueChange = { pin = it },
            isError = false,
            onClearClicked = { pin = "" },
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Sends the PIN exactly as typed, even when it is empty, and leaves the field's text in
        // place afterwards.
        MainButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onPinSubmitted(pin) },
            labelRes = R.string.wifi_pair,
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}
