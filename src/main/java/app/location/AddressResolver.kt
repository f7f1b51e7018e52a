/*
 * Reverse-geocodes a coordinate into a short place label, or null when the lookup finds nothing or
 * throws.
 */
package app.location

import android.content.Context
import android.location.Geocoder
import java.util.Locale

class AddressResolver(@JvmField val context: Context) {
    fun formatLocation(lat: Double, lon: Double): String? {
        return try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val addresses = geocoder.getFromLocation(lat, lon, 1)
            addresses?.takeIf { it.isNotEmpty() }?.let { list ->
                val address = list[0]
                // Pick city + country code for short format
                val city = address.locality
                val country = address.countryCode
                // Drops null parts: "Paris" and "FR" give "Paris, FR"; when both are null the
                // result is an empty string, not null.
                listOfNotNull(city, country).joinToString(", ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
