/*
 * Maps data of type T to a string cache key, or null.
 */
package app.cache.keys

import coil.request.Options

interface Keyer<T : Any> {

    fun key(data: T, options: Options): String?
}
