/*
 * Walks down nested ContextWrapper base contexts until an Activity turns up; a null receiver or
 * any other Context ends with null.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context?.findActivity(): Activity? {
    if (this == null) {
        return null
    }
    if (this is Activity) {
        return this
    }
    if (this is ContextWrapper) {
        return baseContext.findActivity()
    }
    return null
}
