package com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.body
import app.theme.cardBg
import app.theme.customError
import app.theme.text
import com.aldenex.tv.remote.control.screen.mirroring.R

/**
 * The home tile's menu: set or remove the remote as default (by isDefault), or delete it. Each
 * choice only calls back; the caller hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteContextMenuBottomSheet(
    isDefault: Boolean,
    onDismiss: () -> Unit,
    onSetDefault: () -> Unit,
    onRemoveDefault: () -> Unit,
    onDelete: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.cardBg,
        dragHandle = null
    ) {
        Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp)) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End),
                content = RemoteContextMenuComposables.closeButtonLambda
            )
            if (isDefault) {
                MenuEntry(stringResource(R.string.remove_as_default), onRemoveDefault)
            } else {
                MenuEntry(stringResource(R.string.set_default_remote), onSetDefault)
            }
            MenuEntry(stringResource(R.string.delete), onDelete, isDestructive = true)
        }
    }
}

@Composable
private fun MenuEntry(label: String, onClick: () -> Unit, isDestructive: Boolean = false) {
    Text(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        color = if (isDestructive) MaterialTheme.colorScheme.customError else MaterialTheme.colorScheme.text,
        style = body
    )
}
