/*
 * Shows a list of input sources inside BaseBottomSheet and reports the tapped one through
 * onInputSourceSelected, while onCancel is passed straight to BaseBottomSheet. Each row is a
 * centered, clickable Text looked up by index, so the list passed in is read on every composition
 * and no state is kept here.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.input.InputSource
import app.theme.bg

@Composable
fun InputSourcePicker(
    modifier: Modifier = Modifier,
    inputSources: List<InputSource>,
    onInputSourceSelected: (InputSource) -> Unit,
    onCancel: () -> Unit,
) {
    BaseBottomSheet(
        modifier = modifier,
        onCancel = onCancel
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            LazyColumn(contentPadding = PaddingValues(16.dp)) {
                // Items are keyed by InputSource.id, so ids must be unique within the list,
                // because Compose's lazy list throws on duplicate keys. Stable keys also keep each
                // item's identity when the list is reordered or changes.
                items(
                    count = inputSources.size,
                    key = {
                        (inputSources[it].id)
                    }
                ) { index ->
                    val item = inputSources[index]
                    // Modifier order matters here. The 32dp side padding sits outside the
                    // background and the 8dp padding sits inside it. Because clickable comes last,
                    // the tap area is only the text area inside that 8dp padding, not the whole
                    // tinted box.
                    Text(
                        item.title,
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.bg)
                            .padding(8.dp)
                            .clickable { onInputSourceSelected(item) },
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                    // Separator between items, none after the last one
                    if (index < inputSources.size - 1) Spacer(Modifier.height(8.dp))
                }
            }
        }
    }

}
