/*
 * Boolean checks on JSONObject fields, each reading the value through getString, which also turns
 * numbers into strings.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import org.json.JSONObject

fun JSONObject.hasValueIgnoreCase(name: String, compareValue: String): Boolean {
    return this.has(name) && this.getString(name).equals(compareValue, ignoreCase = true)
}

/**
 * Unlike the other checks, this one skips has(), so a missing name throws JSONException.
 */
fun JSONObject.isValueEmpty(name: String): Boolean {
    return this.getString(name).equals("", ignoreCase = true)
}

fun JSONObject.hasNonZeroInt(name: String?): Boolean {
    if (name == null) return false
    if (!this.has(name)) return false

    val value = this.getString(name)
    return try {
        val intValue = when {
            // The hex text is parsed as a Long and then cut to an Int, so "0x10" gives 16, but
            // "0x100000000" gives 0 and returns false.
            value.startsWith("0x") -> value.removePrefix("0x").toLong(16).toInt()
            else -> value.toInt()
        }
        intValue != 0
    } catch (e: NumberFormatException) {
        // Text that is not a number, such as "abc", counts as false.
        false
    }
}

fun JSONObject.hasNonEmptyString(name: String?): Boolean {
    return name != null && this.has(name) && this.getString(name).isNotEmpty()
}
