/*
 * The shared default Json instance used for device serialization.
 */
package minovex

import kotlinx.serialization.json.Json

val json = Json
