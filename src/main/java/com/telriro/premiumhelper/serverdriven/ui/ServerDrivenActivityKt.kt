/*
 * Maps each UiState to a screen: a centred spinner while loading, closing the host Activity when
 * no layout exists, and PremiumJsonView for loaded content.
 */
package com.telriro.premiumhelper.serverdriven.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.telriro.premiumhelper.serverdriven.PremiumJsonView

import logging.Logger

@Composable
internal fun ContentView(uiState: UiState) {
    when (uiState) {
        UiState.Loading -> {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        UiState.Empty -> {
            // разметка для SDU не найдена: закрываем Activity
            val activity = LocalActivity.current
            // Keying the effect on the activity runs finish once when Empty enters composition,
            // and again only if the activity changes, not on every recomposition.
            LaunchedEffect(activity) {
                // LocalActivity is null outside an Activity host; then nothing runs and the screen
                // stays blank.
                if (activity != null) {
                    Logger.log("[SERVER_DRIVEN] No layout found for SDU, finishing")
                    activity.finish()
                }
            }
        }

        is UiState.Content -> {
            // The click callbacks come from the state, so whoever builds Content decides what
            // close and CTA do.
            PremiumJsonView(
                layoutWithVariables = uiState.layoutWithVariables,
                priceText = uiState.priceText,
                onCloseButtonClick = uiState.onCloseButtonClick,
                onCtaButtonClick = uiState.onCtaButtonClick
            )
        }
    }
}
