/*
 * Puts the FAQ list in the app theme: newIntent stores the page as an Int extra, and onCreate
 * reads it once and passes it to faqScreen. Only non-premium users get the remove-ads card, whose
 * confirm opens the paywall with this activity as context; dismissing the list finishes the
 * activity.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.faq.ui.faqScreen
import app.theme.AppTheme
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.getFaqItems

/** The FAQ screen; the page extra picks the question it opens at. */
class FAQActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to 0, the first question.
        val page = intent.getIntExtra(EXTRA_PAGE, 0)
        setContent {
            AppTheme {
                faqScreen(
                    isRemoveAdsCard = !PremiumHelperWrapper.isPremiumUser(),
                    listOfItems = getFaqItems(),
                    onConfirmClick = { PremiumHelperWrapper.showPaywall(this) },
                    onDismiss = { finish() },
                    page = page
                )
            }
        }
    }

    companion object {
        private const val EXTRA_PAGE = "page"

        fun newIntent(context: Context, page: Int): Intent =
            Intent(context, FAQActivity::class.java).putExtra(EXTRA_PAGE, page)
    }
}
