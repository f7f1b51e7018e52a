/*
 * Lets Room store typed values as text: events go to and from JSON through one lazily built Json
 * instance, and event types go to and from their enum names.
 */
package app.usagetracker.events

import androidx.room.TypeConverter
import app.events.TrackingEvent
import app.events.TrackingEventModule
import com.aldenex.remote.control.usagetracker.database.TrackEventType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class TrackEventSerializer {

    /**
     * Builds the Json instance on first use, and all later converter calls on this object reuse
     * it.
     */
    private val jsonLazy = lazy { createJson() }

    private val json: Json
        get() = jsonLazy.value

    @TypeConverter
    fun encodeEvent(event: TrackingEvent): String {
        // Encoding through the TrackingEvent base type lets any subtype be written and later
        // decoded as TrackingEvent.
        return json.encodeToString<TrackingEvent>(event)
    }

    @TypeConverter
    fun decodeEvent(jsonString: String): TrackingEvent {
        // Because unknown keys are ignored, stored JSON with extra fields still decodes.
        return json.decodeFromString<TrackingEvent>(jsonString)
    }

    @TypeConverter
    fun parseEventType(name: String): TrackEventType {
        // valueOf throws IllegalArgumentException for a name that is not in TrackEventType.
        return TrackEventType.valueOf(name)
    }

    @TypeConverter
    fun toTypeName(type: TrackEventType): String {
        return type.name
    }

    companion object {
        fun createJson(): Json = Json {
            configureJson()
        }

        private fun JsonBuilder.configureJson() {
            ignoreUnknownKeys = true
            // Writes properties even when they equal their defaults, so stored JSON carries every
            // field.
            encodeDefaults = true
            // The module supplies the serializers used for TrackingEvent subtypes.
            serializersModule = TrackingEventModule
        }
    }
}
