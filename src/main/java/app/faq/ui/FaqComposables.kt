package app.faq.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.faqTextStyle
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.FAQItem
import com.aldenex.tv.remote.control.screen.mirroring.utilities.getFaqItems

/**
 * Properties initialise in declaration order, so faqScreenLambda and lastFaqItemLambda must stay
 * above the Surface wrappers that read them. Moved below, they would still be null when the
 * wrappers capture them. Every callback here is a no-op, so clicks change nothing.
 * lastFaqItemLambda always shows question 2 with its three answers as the last question.
 */
object FaqComposables {
    // FAQ title text
    val faqTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.faq),
            style = faqTextStyle
        )
    }

    // Close icon
    val closeButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Default.ArrowBack,
            contentDescription = stringResource(id = R.string.close)
        )
    }

    // Remove-ads crown icon, picked for the dark or light theme and drawn untinted
    val removeAdsLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                if (isSystemInDarkTheme()) R.drawable.ic_crown_dark else R.drawable.ic_crown_light
            ),
            contentDescription = stringResource(R.string.ph_remove_ads),
            tint = Color.Unspecified
        )
    }

    // FAQ screen without the remove-ads card and with no-op callbacks
    val faqScreenLambda: @Composable () -> Unit = {
        faqScreen(
            isRemoveAdsCard = false,
            listOfItems = getFaqItems(),
            onConfirmClick = {},
            onDismiss = {}
        )
    }

    // Surface wrapping the FAQ screen
    val faqScreenSurfaceLambda: @Composable () -> Unit = {
        Surface(content = faqScreenLambda)
    }

    // A single FAQ item shown as the last question
    val lastFaqItemLambda: @Composable () -> Unit = {
        FaqList(
            item = FAQItem(R.string.faq_question_2, listOf(R.string.faq_answer_2_1, R.string.faq_answer_2_2, R.string.faq_answer_2_3)),
            isLastQuestion = true,
            onConfirmClick = {}
        )
    }

    // Surface wrapping the single FAQ item
    val lastFaqItemSurfaceLambda: @Composable () -> Unit = {
        Surface(content = lastFaqItemLambda)
    }
}
