/*
 * Holds composable lambdas for the mirroring screen as values on a single object, so the same
 * lambda instances are reused on every call instead of being recreated. The surface variants wrap
 * the screen content in a Material3 Surface, which draws the theme's surface background behind it.
 * Each screen lambda passes false and three empty callbacks, so none of the screen's actions does
 * anything.
 */
package app.mirroring.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import usagetracker.components.InfoRowNumbered

/**
 * Cached composables for MirroringScreen.
 */
object MirroringComposables {

    // Numbered casting steps shown inside the elevated card.
    val elevatedCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = 16.dp)
        ) {
            // The step numbers are fixed literals; adding a step needs a new string resource and
            // the next number, which here would be 4.
            InfoRowNumbered(1, stringResource(R.string.cast_text_1))
            InfoRowNumbered(2, stringResource(R.string.cast_text_2))
            InfoRowNumbered(3, stringResource(R.string.cast_text_3))
        }
    }

    /**
     * The first argument is false and all three handlers are no-ops, so this instance ignores
     * every interaction.
     */
    val mirroringScreenContent: @Composable () -> Unit = {
        MirroringScreen(
            false,
            {},
            {},
            {},
        )
    }

    /**
     * The screen content is read when this lambda runs, which is after the object has finished
     * initializing.
     */
    val mirroringScreenSurfaceContent: @Composable () -> Unit = {
        Surface(content = mirroringScreenContent)
    }

    /**
     * This is a separate instance with the same arguments as mirroringScreenContent.
     */
    val mirroringScreenPreviewContent: @Composable () -> Unit = {
        MirroringScreen(
            false,
            {},
            {},
            {},
        )
    }

    /**
     * This is the preview counterpart of mirroringScreenSurfaceContent and wraps the preview
     * lambda instead.
     */
    val mirroringScreenPreviewSurfaceContent: @Composable () -> Unit = {
        Surface(content = mirroringScreenPreviewContent)
    }
}
