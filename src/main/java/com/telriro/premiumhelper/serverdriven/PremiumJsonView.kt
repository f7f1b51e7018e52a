/*
 * Renders a server-supplied layout with the price exposed as a local variable, and routes the
 * layout's click ids to the close and call-to-action callbacks.
 */
package com.telriro.premiumhelper.serverdriven

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import com.evritec.composeremote.component.DynamicLayoutWithVariables
import com.evritec.composeremote.component.LayoutWithVariables
import com.evritec.composeremote.component.LocalClickHandler
import variables.putVariable

@Composable
internal fun PremiumJsonView(
    layoutWithVariables: LayoutWithVariables,
    priceText: String,
    onCloseButtonClick: () -> Unit,
    onCtaButtonClick: (Activity) -> Unit,
) {
    val activity = LocalActivity.current
    // The first lambda handles clicks from the layout and the second draws it; click ids other
    // than the two matched below do nothing.
    LocalClickHandler(
        { clickId ->
            when (clickId) {
                "close_click" -> {
                    onCloseButtonClick()
                }

                "button_click" -> {
                    // With no activity in the composition, the call-to-action click is dropped
                    // without calling the callback.
                    activity?.let { act -> onCtaButtonClick(act) }
                }
            }
        },
        {
            DynamicLayoutWithVariables(
                layoutWithVariables,
                mapOf(
                    "locals" to buildMap<String, Any> {
                        // The layout reads the price from the locals map under this key.
                        putVariable("pricing_text" to priceText)
                    }
                )
            )
        }
    )
}
