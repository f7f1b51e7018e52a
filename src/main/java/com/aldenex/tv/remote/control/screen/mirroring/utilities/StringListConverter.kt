/*
 * Room type converters for string lists. fromList writes a list as one JSON array string, and
 * toList reads it back using a TypeToken for List<String>. @JvmStatic exposes both as static
 * methods on the class.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of strings in one text column as a JSON array, e.g. BrandRemotes.remoteArray,
 * whose items are the JSON texts of the brand's code sets.
 */
object StringListConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun fromList(list: List<String>): String = gson.toJson(list)

    /** A NULL column gives a null list. */
    @TypeConverter
    @JvmStatic
    fun toList(value: String?): List<String>? =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
}
