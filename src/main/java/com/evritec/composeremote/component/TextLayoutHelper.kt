/*
 * Converts strings from a layout map into TextOverflow values, falling back to a default when
 * nothing matches.
 */
package com.evritec.composeremote.component

import androidx.compose.ui.text.style.TextOverflow

object TextLayoutHelper {
    /**
     * Keys are each constant's toString() form, so only those exact strings are recognised.
     */
    val overflowValues: Map<String, TextOverflow> = mapOf(
        TextOverflow.Clip.toString() to TextOverflow.Clip,
        TextOverflow.Ellipsis.toString() to TextOverflow.Ellipsis,
        TextOverflow.MiddleEllipsis.toString() to TextOverflow.MiddleEllipsis,
        TextOverflow.Visible.toString() to TextOverflow.Visible,
        TextOverflow.StartEllipsis.toString() to TextOverflow.StartEllipsis
    )


    fun parseOverflow(overflow: Map<String, Any?>): TextOverflow {
        // A missing entry turns into the string "null", which matches no key, so Clip is returned.
        val overflowStr = overflow["overflow"].toString()
        return overflowFor(overflowStr)
    }

    /**
     * Both null and unknown strings yield defaultValue.
     */
    fun overflowFor(valString: String?, defaultValue: TextOverflow = TextOverflow.Clip): TextOverflow {
        return valString?.let { overflowValues[it] } ?: defaultValue
    }
}
