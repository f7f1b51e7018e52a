/*
 * Renders a 56dp rounded action button whose label is an upper-cased string resource and whose
 * colours come from the theme according to whether it is primary.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.buttonDisable
import app.theme.mainButtonBlue
import app.theme.mainButtonText
import app.theme.text
import app.theme.textCol

@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes labelRes: Int,
    isPrimary: Boolean = true,
) {
    // enabled follows isPrimary, so a non-primary button is disabled and ignores taps; the
    // caller's modifier is applied before the fixed height.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .then(modifier)
            .height(56.dp),
        enabled = isPrimary,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isPrimary) MaterialTheme.colorScheme.mainButtonBlue else MaterialTheme.colorScheme.buttonDisable,
            contentColor = if (isPrimary) MaterialTheme.colorScheme.textCol else MaterialTheme.colorScheme.text
        )
    ) {
        // Kotlin's uppercase() is locale-independent, so the label's casing does not change with
        // the device language.
        Text(
            text = stringResource(labelRes).uppercase(),
            style = mainButtonText,
        )
    }
}
