/*
 * A serializable payload that pairs a layout map with optional variables and themes, both empty by
 * default.
 */
package com.evritec.composeremote.component

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class LayoutWithVariables(
    val variables: Map<String, @Contextual Any> = emptyMap(),
    val themes: Map<String, @Contextual Any> = emptyMap(),
    val layout: Map<String, @Contextual Any>
)
