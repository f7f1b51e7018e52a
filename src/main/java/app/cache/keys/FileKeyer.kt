/*
 * Builds a file's cache key from its path, appending its modification time when enabled so an
 * edited file at the same path gets a new key.
 */
package app.cache.keys

import coil.request.Options

import java.io.File

class FileKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
