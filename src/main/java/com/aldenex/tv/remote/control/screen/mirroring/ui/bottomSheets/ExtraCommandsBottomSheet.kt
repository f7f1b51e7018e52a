package com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.body
import app.theme.text

/**
 * The set's extra keys, one row each by name; a row sends that key and the sheet stays open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExtraCommandsBottomSheet(
    visible: Boolean,
    extraCommands: List<String>,
    onDismissRequest: () -> Unit,
    onCommand: (String) -> Unit,
) {
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        LazyColumn(modifier = Modifier.padding(bottom = 24.dp)) {
            items(extraCommands) { command ->
                Text(
                    text = command.uppercase(),
                    style = body,
                    color = MaterialTheme.colorScheme.text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCommand(command) }
                        .padding(horizontal = 24.dp, vertical = 14.dp),
                )
            }
        }
    }
}
