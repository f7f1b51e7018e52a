/*
 * Shows an adaptive anchored banner ad unless the user is premium. Premium users get no content at
 * all because the function returns early. In a preview or inspection environment it draws a
 * placeholder instead. Otherwise it hosts a classic Android view built by createBannerLayout
 * inside AndroidView.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper

@Composable
fun AdsAdaptiveAnchoredBanner(modifier: Modifier = Modifier) {
    if (PremiumHelperWrapper.isPremiumUser()) return
    // In inspection mode no Android view is created, and a full-width spacer takes 60 dp of height
    // in its place.
    if (LocalInspectionMode.current) {
        Spacer(Modifier.fillMaxWidth().height(60.dp))
    } else {
        AndroidView(
            modifier = modifier.fillMaxWidth(),
            factory = { context ->
                createBannerLayout(context)
            }
        )
    }
}

private fun createBannerLayout(context: Context): FrameLayout {
    val containerLayout = FrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }
    // The two-argument inflate attaches the inflated layout to containerLayout because the root is
    // non-null, so returning the container hands the whole banner to the AndroidView factory.
    LayoutInflater.from(context).inflate(
        R.layout.ph_banner_adaptive_anchored,
        containerLayout,
    )
    return containerLayout
}
