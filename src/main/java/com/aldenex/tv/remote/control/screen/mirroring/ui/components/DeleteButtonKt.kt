/*
 * Renders a 50 dp tall Material3 button with 14 dp rounded corners, using the theme's error2
 * container color and textInverted content color. Its label is resolved from a string resource id
 * and shown upper-cased.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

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
import app.theme.error2
import app.theme.labelLarge
import app.theme.textInverted

@Composable
fun DeleteButton(modifier: Modifier = Modifier, onClick: () -> Unit, textRes: Int) {
    Button(
        onClick = { onClick() },
        modifier = modifier.height(50.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.error2,
            contentColor = MaterialTheme.colorScheme.textInverted
        ),
    ) {
        // textRes must be a valid string resource id. Kotlin's uppercase() is locale-invariant, so
        // a label such as "Delete" becomes "DELETE".
        Text(
            text = stringResource(textRes).uppercase(),
            style = labelLarge
        )
    }
}
