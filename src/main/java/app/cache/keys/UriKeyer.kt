/*
 * Keys android.resource URIs by their string plus a value computed from the current resources
 * configuration, and all other URIs by their string alone.
 */
package app.cache.keys

import android.content.ContentResolver
import android.net.Uri

import coil.request.Options
import coil.util.k_2

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${k_2.k(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
