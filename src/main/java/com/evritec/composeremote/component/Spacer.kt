/*
 * Renders a Compose Spacer with no content; only the modifiers that processRemoteModifiers builds
 * from the component map shape it.
 */
package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun Spacer(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {
    androidx.compose.foundation.layout.Spacer(
        modifier.processRemoteModifiers(componentMap)
    )
}
