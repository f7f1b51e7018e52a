package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.aldenex.tv.remote.control.screen.mirroring.R

import app.theme.itemBg
import app.theme.mainButtonBlue
import app.theme.pairingEditTextBorderError
import app.theme.subText
import app.theme.text

/**
 * Function to render a PIN input field with a clear button
 *
 * @param value the current pin string
 * @param onValueChange as a function which receives the changes of the pin string
 * @param isError as a boolean determines if pin has detected an error or not
 * @param onClearClicked as a function which clears the pin input field
 * @param modifier as Modifier to adjust the part representation
 */
@Composable
fun CustomPinTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    onClearClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Row's border is the only error signal, because every indicator colour on the TextField
    // below is transparent.
    val fieldBorderColor =
        if (isError) MaterialTheme.colorScheme.pairingEditTextBorderError
        else MaterialTheme.colorScheme.mainButtonBlue

    // The background is drawn once on the Row, so the field and the clear button sit on one shape.
    // The field's own containers are therefore transparent.
    val fieldBackgroundColor = MaterialTheme.colorScheme.itemBg

    /**
     * Row combining the text field and the clear button
     */
    Row(

        /**
         * Size modifier to give height and width of the row
         */
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(
                color = fieldBackgroundColor,
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 2.dp,
                color = fieldBorderColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 8.dp),  // Add horizontal padding from edges
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the width left after the 32dp clear button. Input reaches
        // onValueChange unfiltered, so any digit-only or length rule belongs to the caller.
        // NumberPassword only requests a numeric keypad. No visual transformation is set, so typed
        // digits stay visible.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            placeholder = {
                Text(text = stringResource(R.string.enter_pin))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword
            ),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedPlaceholderColor = MaterialTheme.colorScheme.subText,
                focusedPlaceholderColor = MaterialTheme.colorScheme.text,
                focusedTextColor = MaterialTheme.colorScheme.text,
                unfocusedTextColor = MaterialTheme.colorScheme.text,
                errorTextColor = MaterialTheme.colorScheme.text,
                errorContainerColor = Color.Transparent
            ),
            isError = isError,
            singleLine = true
        )

        // Only show clear button if there's text
        if (value.isNotEmpty()) {
            // This button does not clear the field itself. onClearClicked must reset value, and
            // then this button disappears on the next composition.
            IconButton(
                onClick = onClearClicked,
                modifier = Modifier.size(32.dp)
            ) {
                // The tint uses the same colour as the typed text, so the icon follows the theme.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.clear_the_pin_field),
                    tint = MaterialTheme.colorScheme.text
                )
            }
        }

    }

}
