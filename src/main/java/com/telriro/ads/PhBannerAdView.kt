/*
 * Shows a banner ad sized to this view's own laid-out dimensions while the user is not premium,
 * and removes it on detach or when premium status turns true. Attaching waits for layout if
 * needed, then loadAd runs on the main-thread scope: fetchAdView converts pixels to dp and
 * requests an adaptive banner, any returned view is added, and the same coroutine then watches
 * premium status.
 */
package com.telriro.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class PhBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * SupervisorJob stops one failing child from cancelling the scope, so the scope stays usable
     * after cancelChildren.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun loadAd() {
        scope.launch {
            fetchAdView()?.also {
                addView(it)
            }

            // Observe changes in premium status
            PremiumHelper.getInstance().premiumStatus.collect { isPremium ->
                if (isPremium) {
                    // Destroy banner ad
                    destroyAds()
                }
            }
        }
    }

    private suspend fun fetchAdView(): View? {
        // Wrap-content banners use a fixed height of 100 dp
        var adHeight = 100
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Example: 300 px height at density 2.0 gives 150 dp.
            adHeight = (height / resources.displayMetrics.density).roundToInt()
        }
        // Example: 1080 px width at density 2.75 gives 392.7, rounded to 393 dp.
        val adWidth = (width / resources.displayMetrics.density).roundToInt()
        return PremiumHelper.getInstance().adManager.loadBanner(
            PHAdSize.adaptiveBanner(adWidth, adHeight),
            BannerAdListener()
        )
    }

    fun destroyAds() {
        // Only the running jobs are cancelled, so a later attach can still load a new banner
        // through loadAd.
        scope.coroutineContext.cancelChildren()
        if (childCount > 0) {
            // Only the first child is checked, which is where loadAd adds the banner.
            when (val adView = getChildAt(0)) {
                is AdView -> adView.destroy()
                is AdManagerAdView -> adView.destroy()
            }
            removeAllViews()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width and height are not yet settled here, so the load waits for the next layout pass.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so each attach triggers at most one load.
                    v.removeOnLayoutChangeListener(this)
                    if (!PremiumHelper.getInstance().isPremium) {
                        loadAd()
                    }
                }
            })
        } else {
            if (!PremiumHelper.getInstance().isPremium) {
                loadAd()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops any pending load and status collection and releases the banner.
        destroyAds()
        super.onDetachedFromWindow()
    }
}
