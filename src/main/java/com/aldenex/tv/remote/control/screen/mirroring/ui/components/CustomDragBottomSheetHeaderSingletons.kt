/*
 * Keeps composable lambdas as fields of one object, so each recomposition reuses the same lambda
 * instances. The close icon is a 24dp Close icon labelled with the close string. The two preview
 * pairs are alike: each places CustomDragHeader, given an empty callback, inside a full-width,
 * padded Surface coloured wifiDialogBg.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.wifiDialogBg

internal object CustomDragBottomSheetHeaderSingletons {
    /**
     * A 24dp Close icon whose accessibility label comes from the close string resource.
     */
    public val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.size(24.dp)
        )
    }

    public val firstHeaderPreviewContent: @Composable () -> Unit = {
        CustomDragHeader({})
    }

    /**
     * The outer Surface passes the matching content field in as its content, so these two fields
     * are used together.
     */
    public val firstHeaderPreview: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colorScheme.wifiDialogBg,
            content = firstHeaderPreviewContent
        )
    }

    public val secondHeaderPreviewContent: @Composable () -> Unit = {
        CustomDragHeader({})
    }

    public val secondHeaderPreview: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colorScheme.wifiDialogBg,
            content = secondHeaderPreviewContent
        )
    }
}
