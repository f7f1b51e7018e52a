package app.ads.logging

import android.graphics.Color
import android.util.Log
import com.telriro.premiumhelper.ui.settings.secret.dialog.b_2
import es.a_2

/**
 * A log tree that forwards messages from the ad managers to the [b_2] debug data logger,
 * colored by priority.
 */
class AdDebugLogTree(private val debugDataLogger: b_2) : a_2.c_2() {

    private val tagFilters = listOf(
        "[InterstitialManager]",
        "[RewardedManager]",
        "[NativeAdManager]",
        "[BannerManager]",
    )

    private val priorityColors = mapOf(
        Log.INFO to Color.YELLOW,
        Log.ERROR to Color.RED,
    )

    override fun m(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The match is on message text, not the tag. Priorities other than INFO and ERROR are
        // shown in white.
        if (tagFilters.any { message.contains(it) }) {
            val color = priorityColors[priority] ?: Color.WHITE
            debugDataLogger.f(message, color)
        }
    }
}
