/*
 * Supplies the content lambdas that a TV infrared remote screen reuses. They cover a back icon, an
 * uppercased shortcut label, icons for power, mute, extra menu, stick, touchpad, keyboard and
 * menu, an "AV/TV" text, and a full RemoteControlTvScreen rendering wrapped in a Surface. Each
 * property is built once through RemoteExplorer.lambdaInstance with a fixed integer key, and that
 * same key tags the trace event its body emits. Every body runs in one order: check whether the
 * composer lets it skip, open a trace event if tracing is running, draw, then close the trace
 * event. The only state the lambdas share is the Composer passed in, and lambda_12 reads lambda_11
 * as its content.
 */
package remote.infrared.tv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.e3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.r1_2
import app.singleton.Holder
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import composition.RemoteExplorer
import icons.BackIcon
import resources.ExplorerListener
import resources.StringResolver
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Because the lambdas are properties of a single Kotlin object, each one is created once, not
 * again on every recomposition of the screen that uses it.
 */
internal object `ComposableSingletons$RemoteControlTvScreenKt` {
    
    /**
     * Takes only the composer and change flags, so it fits slots that have no receiver scope. It
     * draws the back icon, described by the resolved back string.
     */
    val lambda_1 = RemoteExplorer.lambdaInstance(-603898647, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end are both guarded by isTraceInProgress, so they stay paired; a start
            // without its end would leave the trace section open. The string is the location
            // reported to the tracer.
            if (isTraceInProgress()) {
                traceEventStart(-603898647, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-1.<anonymous> (RemoteControlTvScreen.kt:99)")
            }
            // The vector comes from BackIcon for Holder.InnerHolder.leaf, and the content
            // description is the back string resource resolved with the same composer.
            Icon(BackIcon.of(Holder.InnerHolder.leaf), StringResolver.resolve(R.string.back, composer, 6), null, 0L, composer, 0, 12)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Receives a RowScope it ignores, so it serves as content for a row-shaped slot. The 0x11 mask
     * below applies to this and to every other three-parameter lambda here, lambda_3 through
     * lambda_10.
     */
    val lambda_2 = RemoteExplorer.lambdaInstance(622143900, false) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(622143900, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-2.<anonymous> (RemoteControlTvScreen.kt:110)")
            }
            // The text is uppercased after it is resolved, so the label shows capitals whatever
            // case the resource holds. Kotlin's uppercase() uses the root locale.
            val label = StringResolver.resolve(R.string.shortcut, composer, 6).uppercase()
            val textStyle = AppTypography.labelStyle()
            // The text color comes from AppColors.getSubText, fed the value read from e3_2 through
            // the composer. The textStyle from AppTypography.labelStyle is passed as the style.
            Text(label, null, AppColors.getSubText(e3_2.a.a(composer, e3_2.b), composer, 0), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 12582912, 131066)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Power button: the ic_button_power drawable with the power string. It is the only icon in
     * this object whose tint comes from AppColors, here getIconRemote.
     */
    val lambda_3 = RemoteExplorer.lambdaInstance(-159325930, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-159325930, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-3.<anonymous> (RemoteControlTvScreen.kt:148)")
            }
            Icon(ExplorerListener.painter(R.drawable.ic_button_power, composer, 6), StringResolver.resolve(R.string.power, composer, 6), null, AppColors.getIconRemote(e3_2.a.a(composer, e3_2.b), composer, 0), composer, Painter.h, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Draws the literal "AV/TV" in the label style, using the same getIconRemote color as the
     * power icon. Unlike every other text here, it is not read from a string resource, so
     * translations do not change it.
     */
    val lambda_4 = RemoteExplorer.lambdaInstance(365241773, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(365241773, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-4.<anonymous> (RemoteControlTvScreen.kt:160)")
            }
            val textStyle = AppTypography.labelStyle()
            Text("AV/TV", null, AppColors.getIconRemote(e3_2.a.a(composer, e3_2.b), composer, 0), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 12582912, 131066)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Mute button: the ic_mute drawable with the mute string. The plain Modifier adds no size,
     * padding or click handling of its own.
     */
    val lambda_5 = RemoteExplorer.lambdaInstance(-1259150954, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1259150954, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-5.<anonymous> (RemoteControlTvScreen.kt:193)")
            }
            Icon(ExplorerListener.painter(R.drawable.ic_mute, composer, 6), StringResolver.resolve(R.string.mute, composer, 6), Modifier, 0L, composer, Painter.h or 0x180, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Extra menu button: the ic_color_set drawable. Unlike lambda_5 and lambda_7 through
     * lambda_10, it passes a tint from r1_2.b.g() instead of 0L.
     */
    val lambda_6 = RemoteExplorer.lambdaInstance(-1266531275, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1266531275, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-6.<anonymous> (RemoteControlTvScreen.kt:224)")
            }
            Icon(ExplorerListener.painter(R.drawable.ic_color_set, composer, 6), StringResolver.resolve(R.string.extra_menu, composer, 6), Modifier, r1_2.b.g(), composer, Painter.h or 0xd80, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Stick mode button: the ic_pult drawable with the stick string. It has the same call shape as
     * lambda_5, lambda_8, lambda_9 and lambda_10, differing only in drawable and text.
     */
    val lambda_7 = RemoteExplorer.lambdaInstance(-912068524, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-912068524, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-7.<anonymous> (RemoteControlTvScreen.kt:244)")
            }
            Icon(ExplorerListener.painter(R.drawable.ic_pult, composer, 6), StringResolver.resolve(R.string.stick, composer, 6), Modifier, 0L, composer, Painter.h or 0x180, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Touchpad button: the ic_tuch drawable paired with the touchpad string.
     */
    val lambda_8 = RemoteExplorer.lambdaInstance(1761069245, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1761069245, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-8.<anonymous> (RemoteControlTvScreen.kt:257)")
            }
            Icon(ExplorerListener.painter(R.drawable.ic_tuch, composer, 6), StringResolver.resolve(R.string.touchpad, composer, 6), Modifier, 0L, composer, Painter.h or 0x180, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Keyboard button: the ic_keyboard drawable with the keyboard string as its content
     * description.
     */
    val lambda_9 = RemoteExplorer.lambdaInstance(-192834788, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-192834788, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-9.<anonymous> (RemoteControlTvScreen.kt:270)")
            }
            Icon(ExplorerListener.painter(R.drawable.ic_keyboard, composer, 6), StringResolver.resolve(R.string.keyboard, composer, 6), Modifier, 0L, composer, Painter.h or 0x180, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Menu button: the ic_gamburger drawable described by the menu string.
     */
    val lambda_10 = RemoteExplorer.lambdaInstance(629965086, false) { _: s_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(629965086, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-10.<anonymous> (RemoteControlTvScreen.kt:281)")
            }
            Icon(ExplorerListener.painter(R.drawable.ic_gamburger, composer, 6), StringResolver.resolve(R.string.menu, composer, 6), Modifier, 0L, composer, Painter.h or 0x180, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Renders the whole RemoteControlTvScreen with fixed arguments and callbacks that ignore their
     * input, so pressing any control in this rendering does nothing.
     */
    val lambda_11 = RemoteExplorer.lambdaInstance(-726788969, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-726788969, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-11.<anonymous> (RemoteControlTvScreen.kt:336)")
            }
            // The no-op callbacks are stored in the composition so they are created only once
            composer.V(-1961150194)
            // rememberedValue returns the object stored in this slot, or Composer.Empty on the
            // first composition, before anything has been stored.
            var firstAction = composer.rememberedValue()
            // A new lambda is made and written back only on the first pass. Later recompositions
            // get the same instance back, so RemoteControlTvScreen receives an unchanged callback
            // instead of a fresh one each time.
            if (firstAction === Composer.Empty) {
                firstAction = {}
                composer.updateRememberedValue(firstAction)
            }
            // The slot is untyped, so the stored object is cast back to its function type before
            // it is passed on.
            val onFirstAction = firstAction as () -> Unit
            composer.P()
            composer.V(-1961146962)
            var secondAction = composer.rememberedValue()
            if (secondAction === Composer.Empty) {
                secondAction = {}
                composer.updateRememberedValue(secondAction)
            }
            val onSecondAction = secondAction as () -> Unit
            composer.P()
            composer.V(-1961148018)
            var commandAction = composer.rememberedValue()
            if (commandAction === Composer.Empty) {
                // The command callbacks accept a RemoteCommand and drop it, so commands issued by
                // this rendering reach nothing.
                commandAction = { _: RemoteCommand -> }
                composer.updateRememberedValue(commandAction)
            }
            val onCommand = commandAction as (RemoteCommand) -> Unit
            composer.P()
            composer.V(-1961145778)
            var secondCommandAction = composer.rememberedValue()
            if (secondCommandAction === Composer.Empty) {
                secondCommandAction = { _: RemoteCommand -> }
                composer.updateRememberedValue(secondCommandAction)
            }
            val onSecondCommand = secondCommandAction as (RemoteCommand) -> Unit
            composer.P()
            composer.V(-1961149042)
            var modeAction = composer.rememberedValue()
            if (modeAction === Composer.Empty) {
                // Mode changes are ignored as well, so the mode stays the ControlMode.STICK passed
                // below.
                modeAction = { _: ControlMode -> }
                composer.updateRememberedValue(modeAction)
            }
            val onModeChange = modeAction as (ControlMode) -> Unit
            composer.P()
            // The arguments, in order, are false, an empty list, ControlMode.STICK, the text
            // "Name", true, the two no-argument callbacks, the two command callbacks and the mode
            // callback, followed by the composer and the change flags.
            RemoteControlTvScreen(false, emptyList(), ControlMode.STICK, "Name", true, onFirstAction, onSecondAction, onCommand, onSecondCommand, onModeChange, composer, 920350134)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Wraps lambda_11 in a Material3 Surface, so the screen is drawn on the theme's surface color
     * rather than on a bare background.
     */
    val lambda_12 = RemoteExplorer.lambdaInstance(-1773331844, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1773331844, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.tv.ComposableSingletons\$RemoteControlTvScreenKt.lambda-12.<anonymous> (RemoteControlTvScreen.kt:335)")
            }
            // lambda_11 is read when this body runs and is passed as the Surface content.
            Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_11, composer, 12582912, 127)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
