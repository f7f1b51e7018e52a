/*
 * Keeps composable lambdas as object properties, so each is created once and reused. One fills a
 * RowScope slot. The rest come in pairs: one calls IntroContent with an empty lambda, and the next
 * hands that lambda to a Material 3 Surface as its content.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.aldenex.tv.remote.control.screen.mirroring.R

object IntroComposables {
    /**
     * The skip string is uppercased with uppercase(), which ignores the device locale, and copy()
     * changes only lineHeight in labelLarge.
     */
    val skipButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.skip).uppercase(),
            style = MaterialTheme.typography.labelLarge.copy(
                lineHeight = 18.sp,
            )
        )
    }

    val introLambda2 = @Composable {
        IntroContent {}
    }

    val introLambda3 = @Composable {
        // Surface draws introLambda2 over the theme's default surface colour.
        Surface(content = introLambda2)
    }

    val backButtonIconContent = @Composable {
        IntroContent {}
    }

    val introLambda4 = @Composable {
        Surface(content = backButtonIconContent)
    }

    val emptyContent = @Composable {
        IntroContent {}
    }

    val introLambda7 = @Composable {
        Surface(content = emptyContent)
    }

    val introLambda8 = @Composable {
        IntroContent {}
    }

    val introLambda9 = @Composable {
        Surface(content = introLambda8)
    }

    val introLambda10 = @Composable {
        IntroContent {}
    }

    val introLambda11 = @Composable {
        Surface(content = introLambda10)
    }

    val introLambda12 = @Composable {
        IntroContent {}
    }

    val introLambda13 = @Composable {
        // The last pair repeats the pattern, with introLambda12 as the Surface content.
        Surface(content = introLambda12)
    }
}
