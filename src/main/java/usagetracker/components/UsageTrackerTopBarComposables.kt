package usagetracker.components

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import app.theme.text
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity

/**
 * The top bar's parts and previews.
 */
object UsageTrackerTopBarComposables {
    /**
     * Title
     */
    @JvmField
    val watchTimeTitleLambda: @Composable () -> Unit = {
        // The title text is R.string.tv_watch_time, styled by AppTypography.topBarTitle.
        Text(
            text = stringResource(R.string.tv_watch_time),
            style = AppTypography.topBarTitle,
        )
    }

    /**
     * Arrow Back
     */
    @JvmField
    val backArrowIconLambda: @Composable () -> Unit = {
        // An arrow described by R.string.back. backButtonLambda passes this lambda as
        // its button content.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

    /**
     * Back button that closes the current activity
     */
    @JvmField
    val backButtonLambda: @Composable () -> Unit = {
        // If the context found is not an AppCompatActivity, activity is null, so clicking the
        // button does nothing.
        val activity = LocalContext.current.findActivity() as? AppCompatActivity
        val closeFunction = remember(activity) { { if (activity != null) close(activity) } }
        // Clicking runs closeFunction. The content is backArrowIconLambda, drawn in the theme's
        // text colour.
        IconButton(
            onClick = closeFunction,
            colors = IconButtonDefaults.iconButtonColors().copy(contentColor = MaterialTheme.colorScheme.text),
            content = backArrowIconLambda,
        )
    }

    /**
     * Instructions icon, dark or light by system theme
     */
    @JvmField
    val instructionsIconLambda: @Composable () -> Unit = {
        // Question-mark icon labeled R.string.instructions: ic_question_dark in the dark theme,
        // otherwise ic_question_light.
        Icon(
            painter = painterResource(if (isSystemInDarkTheme()) R.drawable.ic_question_dark else R.drawable.ic_question_light),
            contentDescription = stringResource(R.string.instructions),
            tint = Color.Unspecified,
        )
    }

    /**
     * Remove-ads crown icon, dark or light by system theme
     */
    @JvmField
    val removeAdsIconLambda: @Composable () -> Unit = {
        // Crown icon labeled R.string.ph_remove_ads. It picks dark or light by the same test as
        // the question icon.
        Icon(
            painter = painterResource(if (isSystemInDarkTheme()) R.drawable.ic_crown_dark else R.drawable.ic_crown_light),
            contentDescription = stringResource(R.string.ph_remove_ads),
            tint = Color.Unspecified,
        )
    }

    /**
     * Top bar with no-op callbacks
     */
    @JvmField
    val topBarPreviewLambda: @Composable () -> Unit = {
        // Both callbacks are no-ops, so neither button given to the top bar does anything.
        UsageTrackerTopBar(
            isPremium = false,
            onRemoveAdsClicked = {},
            onInstructionOpen = {},
        )
    }

    /**
     * Top bar inside a surface
     */
    @JvmField
    val topBarPreviewSurfaceLambda: @Composable () -> Unit = {
        // Wraps topBarPreviewLambda in a Surface, so the top bar with no-op callbacks is drawn inside
        // it.
        Surface(content = topBarPreviewLambda)
    }
}
