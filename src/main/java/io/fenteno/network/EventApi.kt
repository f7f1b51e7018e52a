/*
 * Serializable event payload with a required id and name and optional properties; @Keep stops code
 * shrinking from removing or renaming the class.
 */
package io.fenteno.network

import androidx.annotation.Keep
import io.fenteno.models.PLYEventProperties
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal class EventApi(
    val id: String,
    val name: String,
    val properties: PLYEventProperties? = null
)
