package com.aldenex.tv.remote.control.screen.mirroring

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/*
 * Waits for what the stand-in TV's answers bring: they arrive on other threads, so the screen is
 * settled, drawn (Compose lays out what changed when it draws) and read again until it shows them
 * (about 10 s at most; counted in rounds, as the clocks of the run are Robolectric's).
 */

@Suppress("UNCHECKED_CAST")
private fun layOut() {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    // Compose lays out pending changes when it draws; a frame under Robolectric does not draw.
    ArrayList(views).filter { it.isShown }.flatMap(::roots).forEach {
        it.view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }
}

fun Screen.waitUntil(what: String, draw: Boolean = true, condition: () -> Boolean) {
    repeat(200) {
        if (draw) layOut()
        if (condition()) return
        Thread.sleep(50)
        settle(1)
    }
    error("$what did not happen: ${texts()}")
}

fun Screen.waitFor(text: String, present: Boolean = true, draw: Boolean = true) =
    waitUntil("\"$text\" ${if (present) "shown" else "gone"}", draw) { has(text) == present }

fun Screen.waitForActivity(): Intent {
    var started: Intent? = null
    waitUntil("An activity start") {
        started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        started != null
    }
    return started!!
}
