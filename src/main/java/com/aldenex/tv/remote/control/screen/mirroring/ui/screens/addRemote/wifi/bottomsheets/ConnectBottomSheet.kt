/*
 * Renders a modal instruction sheet for connecting a remote, switching the artwork, title and
 * three numbered steps between an IR-blaster variant and a Wi-Fi variant. The tab flow is
 * collected into state, so a tab change recomposes the open sheet with the other variant. The
 * caller controls whether the sheet is shown through the boolean flag. The header, the scrim or
 * swipe, and the button all report closing through the same onDismiss callback.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets

import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.CustomDragHeader
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import usagetracker.components.InfoRowNumbered
import app.theme.cardBg
import app.theme.headingTextStyle
import app.theme.scrimColor
import app.theme.text
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows an instruction sheet only while isTalvoLin is true. The tab decides whether it shows the
 * IR or the Wi-Fi artwork and steps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectBottomSheet(isTalvoLin: Boolean, tab: StateFlow<RemoteType>, modifier: Modifier = Modifier, onDismiss: () -> Unit) {

    // Skipping the partially expanded state makes the sheet open straight to full height. The
    // state is created before the flag check, so it is remembered whether or not the sheet is
    // currently shown.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Collection runs only while the lifecycle is at least STARTED.
    val tabType by tab.collectAsStateWithLifecycle()
    // Every RemoteType other than IR_BLASTER falls through to the Wi-Fi content.
    val isIR = tabType == RemoteType.IR_BLASTER

    // When the flag is false, nothing is composed. The caller has to clear the flag inside
    // onDismiss, or a dismissed sheet is drawn again on the next recomposition.
    if (isTalvoLin) {
        // onDismissRequest fires when the user taps the scrim or swipes the sheet down.
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.cardBg,
            scrimColor = MaterialTheme.colorScheme.scrimColor,
            dragHandle = null,
        ) {

            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The sheet draws its own header instead of the default drag handle
                CustomDragHeader(onDismiss)

                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // Color.Unspecified keeps the drawable's own colours instead of tinting it
                    // with the content colour. The null description means screen readers skip the
                    // image.
                    Icon(
                        painter = painterResource(
                            id = if (isIR) {
                                // The light or dark artwork is chosen from the device's night-mode
                                // setting.
                                if (isSystemInDarkTheme()) R.drawable.ir_connect_dark else R.drawable.ir_connect_light
                            } else {
                                if (isSystemInDarkTheme()) R.drawable.wifi_connect_dark else R.drawable.wifi_connect_light
                            }
                        ),
                        null,
                        modifier = Modifier.padding(bottom = 16.dp),
                        tint = Color.Unspecified,
                    )
                    Text(
                        text = stringResource(if (isIR) R.string.ir_connect else R.string.wifi_connect),
                        modifier = Modifier,
                        color = MaterialTheme.colorScheme.text,
                        textAlign = TextAlign.Center,
                        style = headingTextStyle.copy(fontSize = 24.sp),
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 20.dp)
                    ) {
                        // Each step passes its number explicitly, so the IR tab shows its first,
                        // second and third strings numbered 1, 2 and 3. A new step needs the next
                        // number plus both an IR and a Wi-Fi string.
                        InfoRowNumbered(1, stringResource(if (isIR) R.string.wifi_connect_bottom_sheet_for_ir_1 else R.string.wifi_connect_bottom_sheet_for_wifi_1))

                        InfoRowNumbered(2, stringResource(if (isIR) R.string.wifi_connect_bottom_sheet_for_ir_2 else R.string.wifi_connect_bottom_sheet_for_wifi_2))

                        InfoRowNumbered(3, stringResource(if (isIR) R.string.wifi_connect_bottom_sheet_for_ir_3 else R.string.wifi_connect_bottom_sheet_for_wifi_3))
                    }

                    // This button calls the same onDismiss as the header and the scrim, so every
                    // way of closing the sheet behaves the same.
                    MainButton(
                        Modifier.fillMaxWidth(),
                        { onDismiss() },
                        R.string.got_it,
                    )
                    // Fixed 68 dp gap below the button at the bottom of the sheet.
                    Spacer(modifier = Modifier.height(68.dp))

                }
            }
        }
    }

}
