/*
 * Models the three screen states: loading, no layout available, or a layout with price text and
 * the close and CTA callbacks.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import com.evritec.composeremote.component.LayoutWithVariables

sealed interface UiState {
    object Loading : UiState
    object Empty : UiState
    data class PremiumJsonViewState(
        val layoutWithVariables: LayoutWithVariables,
        val priceText: String,
        val onCloseButtonClick: () -> Unit,
        val onCtaButtonClick: (Activity) -> Unit
    ) : UiState
}
