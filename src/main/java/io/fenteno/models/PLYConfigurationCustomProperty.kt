/*
 * Serializable custom-property entry: an optional key plus a type read from the JSON "data_type"
 * field, which falls back to string when absent.
 */
package io.fenteno.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PLYConfigurationCustomProperty(
    val key: String? = null,
    @SerialName("data_type")
    val dataType: PLYCustomPropertyDataType? = PLYCustomPropertyDataType.string
)
