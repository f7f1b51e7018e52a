package usagetracker.components

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.l0_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.l9_2
import androidx.compose.material3.m2_2
import androidx.compose.material3.n2_2
import androidx.compose.material3.o8_2
import androidx.compose.material3.q2_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.theme.AppColors
import app.theme.AppTypography
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity
import i1.c_2
import i1.f_2
import r0.k_2

/**
 * Each lambda passes one key to k_2.b and the same key to b0_2.q; keep both numbers equal when
 * editing either.
 */
object UsageTrackerTopBarComposables {
    /**
     * Title
     */
    @JvmField
    val watchTimeTitleLambda = k_2.b(1532495507, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K() else {
            // Opened only when b0_2.m() is true, and closed by the matching b0_2.p() at the end of
            // this branch; keep the two paired if early exits are added.
            if (b0_2.m()) b0_2.q(1532495507, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.ComposableSingletons\$UsageTrackerTopBarKt.lambda-1.<anonymous> (UsageTrackerTopBar.kt:39)")
            // The title text is R.string.tv_watch_time, styled by AppTypography.topBarTitle().
            l9_2.j(
                f_2.a(R.string.tv_watch_time, composer, 6),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                AppTypography.topBarTitle(),
                composer,
                0,
                12582912,
                131070
            )

            if (b0_2.m()) b0_2.p()
        }
    }

    /**
     * Arrow Back
     */
    @JvmField
    val backButtonLambda = k_2.b(-1845710349, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K() else {
            if (b0_2.m()) b0_2.q(
                -1845710349,
                changed,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.ComposableSingletons\$UsageTrackerTopBarKt.lambda-2.<anonymous> (UsageTrackerTopBar.kt:52)"
            )
            // An arrow described by R.string.back. instructionsIconLambda passes this lambda as
            // its button content.
            y2_2.n(
                i0.a_2.a(h0.a_2.a_3.a.a()),
                f_2.a(R.string.back, composer, 6),
                null,
                0L,
                composer,
                0,
                12
            )

            if (b0_2.m()) b0_2.p()
        }
    }

    /**
     * Back button that closes the current activity
     */
    @JvmField
    val instructionsIconLambda = k_2.b(-462807215, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K() else {
            if (b0_2.m()) b0_2.q(
                -462807215,
                changed,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.ComposableSingletons\$UsageTrackerTopBarKt.lambda-3.<anonymous> (UsageTrackerTopBar.kt:45)"
            )
            // If the context found is not an AppCompatActivity, activity is null, so clicking the
            // button does nothing.
            val context = findActivity(composer.n(AndroidCompositionLocals_androidKt.d()))
            val activity = context as? AppCompatActivity
            // composer.V here and composer.P below enclose the stored close action; keep them
            // paired.
            composer.V(-1522537740)
            val currentActivity = activity
            val activityChanged = composer.D(currentActivity)
            val rememberedClose = composer.B()
            val closeFunction =
                if (activityChanged || rememberedClose === Composer.a.a()) {
                    val closeAction = { if (currentActivity != null) UsageTrackerTopBar.close(currentActivity) }
                    composer.t(closeAction)
                    closeAction
                } else rememberedClose
            composer.P()
            // Clicking runs closeFunction. The content is backButtonLambda, and the colors draw on
            // AppColors.getText of the MaterialTheme value.
            q2_2.c(
                closeFunction as () -> Unit,
                null,
                false,
                m2_2.d(
                    n2_2.a.c(composer, n2_2.b),
                    0L, AppColors.getText(MaterialTheme.a.a(composer, MaterialTheme.b), composer, 0), 0L, 0L, 13,
                    null
                ),
                null,
                null,
                backButtonLambda,
                composer,
                1572864,
                54)

            if (b0_2.m()) b0_2.p()
        }
    }

    /**
     * Instructions icon, dark or light by system theme
     */
    @JvmField
    val removeAdsIconLambda = k_2.b(675836582, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K() else {
            if (b0_2.m()) b0_2.q(
                675836582,
                changed,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.ComposableSingletons\$UsageTrackerTopBarKt.lambda-4.<anonymous> (UsageTrackerTopBar.kt:60)"
            )
            // Question-mark icon labeled R.string.instructions: ic_question_dark when
            // l0_2.a(composer, 0) is true, otherwise ic_question_light.
            y2_2.m(
                c_2.c(
                    if (l0_2.a(composer, 0)) R.drawable.ic_question_dark else R.drawable.ic_question_light,
                    composer,
                    0
                ),
                f_2.a(R.string.instructions, composer, 6),
                null,
                Color.b.g(),
                composer,
                Painter.h or 0xc00,
                4
            )

            if (b0_2.m()) b0_2.p()
        }
    }

    /**
     * Remove-ads crown icon, dark or light by system theme
     */
    @JvmField
    val menuLambda = k_2.b(-548085567, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K() else {
            if (b0_2.m()) b0_2.q(
                -548085567,
                changed,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.ComposableSingletons\$UsageTrackerTopBarKt.lambda-5.<anonymous> (UsageTrackerTopBar.kt:75)"
            )
            // Crown icon labeled R.string.ph_remove_ads. It picks dark or light by the same l0_2.a
            // test as the question icon.
            y2_2.m(
                c_2.c(
                    if (l0_2.a(composer, 0)) R.drawable.ic_crown_dark else R.drawable.ic_crown_light,
                    composer,
                    0
                ),
                f_2.a(R.string.ph_remove_ads, composer, 6),
                null,
                Color.b.g(),
                composer,
                Painter.h or 0xc00,
                4
            )

            if (b0_2.m()) b0_2.p()
        }
    }

    /**
     * Top bar with no-op callbacks
     */
    @JvmField
    val dividerLambda = k_2.b(-509862936, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K() else {
            if (b0_2.m()) b0_2.q(
                -509862936,
                changed,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.ComposableSingletons\$UsageTrackerTopBarKt.lambda-6.<anonymous> (UsageTrackerTopBar.kt:104)"
            )
            // Two separate V/P groups hold onClick and onDismiss. Both are no-ops, so neither
            // callback given to topBar does anything.
            composer.V(-1294788636)
            val value = composer.B()
            val onClick =
                if ((value === Composer.a.a())) {
                val noOpClick: () -> Unit = {}
                composer.t(noOpClick)
                noOpClick
            } else value
            composer.P()
            composer.V(-1294787356)
            val rememberedDismiss = composer.B()
            val onDismiss = if (rememberedDismiss === Composer.a.a()) {
                val noOpDismiss: () -> Unit = {}
                composer.t(noOpDismiss)
                noOpDismiss
            } else rememberedDismiss
            composer.P()
            UsageTrackerTopBar.topBar(
                null, false, onClick as () -> Unit, onDismiss as () -> Unit, composer,
                3504,
                1
            )

            if (b0_2.m()) b0_2.p()
        }
    }

    /**
     * Top bar inside a surface
     */
    @JvmField
    val navigationIconLambda = k_2.b(-1685332915, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K() else {
            if (b0_2.m()) b0_2.q(
                -1685332915,
                changed,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.ComposableSingletons\$UsageTrackerTopBarKt.lambda-7.<anonymous> (UsageTrackerTopBar.kt:103)"
            )
            // Wraps dividerLambda in o8_2.c, so the top bar with no-op callbacks is drawn inside
            // it.
            o8_2.c(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                dividerLambda,
                composer,
                12582912,
                127
            )

            if (b0_2.m()) b0_2.p()
        }
    }
}
