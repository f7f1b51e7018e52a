/*
 * Holds composable lambdas in object properties, so each one is created once and its getter
 * returns that same instance. Two are slot contents for a text field: a localized passcode
 * placeholder and a small round clear icon whose tint follows the system dark theme. The other two
 * lay out a padded column that passes renderPinTextField three inputs, normal, error and empty,
 * each under a plain text label. Their values live in remember inside each lambda, so edits last
 * only while that composition stays alive.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.singleton.a_2
import j0.b_2
import app.theme.getBgIllustrationButton3

// Shared composable lambdas of the PIN text field: its placeholder, its clear icon and two state previews.
object SpeedTestData {

    /**
     * The placeholder text comes from the enter_passcode string resource, which is resolved at
     * composition time and so follows the current locale.
     */
    internal val enterPasscodeLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = R.string.enter_passcode,
            ),
        )
    }

    /**
     * Returns the stored instance rather than a new lambda, so every caller gets the same
     * reference across recompositions.
     */
    fun getEnterPasscodeLabelLambda() = enterPasscodeLabelLambda

    /**
     * Modifier order matters here: size fixes an 18 dp box, background fills that box as a circle,
     * and padding then shrinks the drawn vector to 10 dp (18 minus 4 on each side), leaving a 4 dp
     * ring of background colour.
     */
    internal val clearIconButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = b_2.a(a_2.b_2.a),
            contentDescription = stringResource(
                id = R.string.clear,
            ),
            modifier = Modifier
                .size(18.dp)
                .background(
                    color = getBgIllustrationButton3(
                        colorScheme = MaterialTheme.colorScheme,
                    ),
                    shape = CircleShape,
                )
                .padding(4.dp),
            tint = if (isSystemInDarkTheme()) {
                // The tint is picked from the system dark setting, not from MaterialTheme, so the
                // glyph is white in system dark mode even if the app theme is light.
                Color.White
            } else {
                Color.Black
            },
        )
    }

    internal val pinFieldStatesLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // remember keeps both values across recompositions; typing writes back through
            // onPinChange, and the clear callback sets the value to the empty string.
            var normalPin by remember {
                mutableStateOf("1234")
            }
            var errorPin by remember {
                mutableStateOf("0000")
            }
            Text(
                text = "Normal State:",
            )
            renderPinTextField(
                pinValue = normalPin,
                onPinChange = { normalPin = it },
                isError = false,
                onClearClick = { normalPin = "" },
            )
            Spacer(
                modifier = Modifier.height(16.dp),
            )

            Text(
                text = "Error State:",
            )
            renderPinTextField(
                pinValue = errorPin,
                onPinChange = { errorPin = it },
                isError = true,
                onClearClick = { errorPin = "" },
            )
            Spacer(
                modifier = Modifier.height(16.dp),
            )
            Text(
                text = "Empty State:",
            )
            // This case passes a literal empty value and no-op callbacks, so typing or clearing
            // here changes nothing and the field is empty on every recomposition.
            renderPinTextField(
                pinValue = "",
                onPinChange = { },
                isError = false,
                onClearClick = { },
            )
        }
    }

    /**
     * Builds the same three labelled states with its own remembered values, so edits here do not
     * affect pinFieldStatesLambda.
     */
    internal val pinFieldStatesAltLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            var normalPin by remember {
                mutableStateOf("1234")
            }
            var errorPin by remember {
                mutableStateOf("0000")
            }
            Text(
                text = "Normal State:",
            )
            renderPinTextField(
                pinValue = normalPin,
                onPinChange = { normalPin = it },
                isError = false,
                onClearClick = { normalPin = "" },
            )

            Spacer(
                modifier = Modifier.height(16.dp),
            )

            Text(
                text = "Error State:",
            )
            renderPinTextField(
                pinValue = errorPin,
                onPinChange = { errorPin = it },
                isError = true,
                onClearClick = { errorPin = "" },
            )

            Spacer(
                modifier = Modifier.height(16.dp),
            )

            Text(
                text = "Empty State:",
            )
            renderPinTextField(
                pinValue = "",
                onPinChange = { },
                isError = false,
                onClearClick = { },
            )
        }
    }

    /**
     * Returns the one stored clear icon lambda, the same instance on every call.
     */
    fun getClearIconButtonLambda() = clearIconButtonLambda
}
