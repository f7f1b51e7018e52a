/*
 * Shows the top bar for an edit mode: a close button, an "edit" title and a button that switches
 * between selecting and deselecting all items. The composable holds no state. Both the close
 * button and the system back gesture call onCancel, and the select-all button only calls
 * onToggleSelectAll. The caller must therefore update selectAll itself and leave edit mode for
 * either action to have a visible effect.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.buttonLabel
import app.theme.subText
import app.theme.text
import app.theme.titleMedium
import com.aldenex.tv.remote.control.screen.mirroring.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditToolbar(
    onCancel: () -> Unit,
    onToggleSelectAll: () -> Unit,
    selectAll: Boolean
) {
    // Active only while this toolbar is in composition, so system back ends edit mode instead of
    // running the default back navigation.
    BackHandler {
        onCancel()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(TopAppBarDefaults.TopAppBarExpandedHeight)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onCancel) {
            Icon(Icons.Default.Close, contentDescription = null)
        }

        Spacer(Modifier.width(8.dp))

        // weight(1f) lets the title take all leftover width, which pushes the select-all button to
        // the far end of the row.
        Text(
            text = stringResource(R.string.edit),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.text,
            style = titleMedium
        )

        Spacer(Modifier.width(8.dp))

        // copy keeps the default text-button colors and overrides only the content color.
        TextButton(
            onClick = onToggleSelectAll,
            colors = ButtonDefaults.textButtonColors().copy(contentColor = MaterialTheme.colorScheme.subText)
        ) {
            // When selectAll is true the button reads deselect_all, otherwise select_all; the
            // label changes only once the caller passes the flipped flag.
            Text(
                text = stringResource(if (selectAll) R.string.deselect_all else R.string.select_all),
                style = buttonLabel
            )
        }
    }
}
