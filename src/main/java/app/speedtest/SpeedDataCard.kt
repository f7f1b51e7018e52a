package app.speedtest

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import b0.g_2

import com.aldenex.tv.remote.control.screen.mirroring.R

import i1.c_2
import i1.d_2
import i1.f_2

import r0.k_2

import app.theme.AppColors
import app.theme.AppTypography
import app.util.formatDecimal

import v1.i_2
import v1.w_2

/**
 * A card with a title resource, an icon, a formatted value and a unit. Defaults bits mark
 * defaulted parameters: 1 title, 2 value, 4 unit, 8 iconDrawable, 16 modifier.
 */
fun SpeedDataCard(
    title: Int, value: Float, unit: String,
    iconDrawable: Int, modifier: Modifier?,
    composer: Composer, changed: Int, defaults: Int
) {
    var modifier2 = modifier
    var dirty = changed
    val composer2 = composer.h(887572676)
    // Record which arguments changed since the previous composition
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else {
        if ((changed and 6) == 0) {
            // title and iconDrawable are tested with c, value with b, and unit and modifier with
            // U. A true result sets the higher of the slot's two bits.
            dirty = changed or if (composer2.c(title)) 4 else 2
        }
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else {
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer2.b(value)) 32 else 16
        }
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else {
        if ((changed and 384) == 0) {
            dirty = dirty or if (composer2.U(unit)) 256 else 128
        }
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 3072
    } else {
        if ((changed and 3072) == 0) {
            dirty = dirty or if (composer2.c(iconDrawable)) 2048 else 1024
        }
    }
    // Only the modifier has a real fallback value. The other defaults bits only mark their slot as
    // settled.
    val defaultModifier = defaults and 16
    if (defaultModifier != 0) {
        dirty = dirty or 24576
    } else {
        if ((changed and 24576) == 0) {
            dirty = dirty or if (composer2.U(modifier2)) 16384 else 8192
        }
    }
    // 9362 is 2+16+128+1024+8192, the value 2 in all five slots. Including bit 0 in 9363 keeps a
    // forced call from being skipped.
    if ((dirty and 9363) == 9362 && composer2.i()) {
        composer2.K()
    } else {
        if (defaultModifier != 0) {
            // This is swapped only when the body runs, and the scope below captures the swapped
            // value.
            modifier2 = Modifier
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                887572676,
                dirty,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest.components.SpeedDataCard (SpeedDataCard.kt:47)",
            )
        }
        SurfaceKt.c(
            BackgroundKt.d(
                ClipKt.clip(SizeKt.x(modifier2, null, false, 3, null), g_2.c(i_2.j(16f))),
                AppColors.getStCardColor(MaterialTheme.a(composer2, MaterialTheme.b), composer2, 0),
                null,
                2,
                null,
            ),
            null,
            Color.f(),
            0L,
            0.0f,
            0.0f,
            null,
            k_2.d(
                270023071,
                true,
                { composer3: Composer, flags: Int ->
                    if ((flags and 3) == 2 && composer3.i()) {
                        // The content lambda has its own skip test. It skips only when flags & 3
                        // is exactly 2 (bit 0 clear, bit 1 set) and i() allows it.
                        composer3.K()
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(
                                270023071,
                                flags,
                                -1,
                                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest.components.SpeedDataCard.<anonymous> (SpeedDataCard.kt:57)",
                            )
                        }
                        val columnModifier = SizeKt.x(
                            PaddingKt.r(
                                PaddingKt.p(Modifier, i_2.j(14f), 0.0f, 2, null),
                                0.0f,
                                i_2.j(14f),
                                0.0f,
                                i_2.j(8f),
                                5,
                                null,
                            ),
                            null,
                            false,
                            3,
                            null,
                        )
                        val horizontalAlignment = Alignment.k()
                        val verticalArrangement = Arrangement.i()
                        val measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer3, 48)
                        val keyHash = ComposablesKt.b(composer3, 0).hashCode()
                        val localMap = composer3.r()
                        val nodeModifier = ComposedModifierKt.e(composer3, columnModifier)
                        val constructor = ComposeUiNode.Companion.b()
                        // The column node needs a non-null j(), the same as the title and value
                        // rows below.
                        if (!(composer3.j() != null)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer3.H()
                        // The column is built from constructor only when f() is true; otherwise
                        // s() runs.
                        if (composer3.f()) {
                            composer3.E(
                                constructor
                            )
                        } else {
                            composer3.s()
                        }
                        val updater = Updater.c(composer3)
                        Updater.i(updater, measurePolicy, ComposeUiNode.Companion.d())
                        Updater.i(updater, localMap, ComposeUiNode.Companion.f())
                        Updater.d(updater, keyHash, ComposeUiNode.Companion.c())
                        Updater.g(updater, ComposeUiNode.Companion.a())
                        Updater.i(updater, nodeModifier, ComposeUiNode.Companion.e())
                        // Title and icon row
                        val titleRowModifier = SizeKt.h(Modifier, 0.0f, 1, null)
                        val verticalAlignment = Alignment.i()
                        val titleArrangement = Arrangement.f()
                        val titleRowPolicy = RowKt.rowMeasurePolicy(titleArrangement, verticalAlignment, composer3, 54)
                        val titleRowKeyHash = ComposablesKt.b(composer3, 0).hashCode()
                        val titleRowLocalMap = composer3.r()
                        val titleRowNodeModifier = ComposedModifierKt.e(composer3, titleRowModifier)
                        val constructor2 = ComposeUiNode.Companion.b()
                        if (!(composer3.j() != null)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer3.H()
                        if (composer3.f()) {
                            composer3.E(
                                constructor2
                            )
                        } else {
                            composer3.s()
                        }
                        val titleRowUpdater = Updater.c(composer3)
                        Updater.i(titleRowUpdater, titleRowPolicy, ComposeUiNode.Companion.d())
                        Updater.i(titleRowUpdater, titleRowLocalMap, ComposeUiNode.Companion.f())
                        Updater.d(titleRowUpdater, titleRowKeyHash, ComposeUiNode.Companion.c())
                        Updater.g(titleRowUpdater, ComposeUiNode.Companion.a())
                        Updater.i(titleRowUpdater, titleRowNodeModifier, ComposeUiNode.Companion.e())
                        val rowScope = RowScopeInstance
                        // title is a resource id, so the text is looked up through f_2.a on every
                        // run of this lambda, not passed in as a string.
                        val titleText = f_2.a(title, composer3, 0)
                        val titleStyle = AppTypography.getTitleStyle()
                        val fontWeight = FontWeight.f()
                        TextKt.j(
                            titleText,
                            null,
                            MaterialTheme.a(composer3, MaterialTheme.b).B(),
                            null,
                            0L,
                            null,
                            fontWeight,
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
                            titleStyle,
                            composer3,
                            1572864,
                            12582912,
                            131002,
                        )
                        IconKt.m(
                            c_2.c(iconDrawable, composer3, 0), null,
                            SizeKt.o(Modifier, i_2.j(24f)),
                            Color.g(),
                            composer3, Painter.h or 3504, 0
                        )
                        // This closes the title row before the spacer, so the spacer lands in the
                        // column between the two rows, not inside the row.
                        composer3.v()
                        SpacerKt.Spacer(
                            SizeKt.i(
                                Modifier,
                                d_2.a(R.dimen.speedtest_small_padding, composer3, 6)
                            ), composer3, 0
                        )
                        // Value and unit row
                        val valueRowModifier = SizeKt.h(Modifier, 0.0f, 1, null)
                        val verticalAlignment2 = Alignment.i()
                        val valueArrangement = Arrangement.h()
                        val valueRowPolicy = RowKt.rowMeasurePolicy(valueArrangement, verticalAlignment2, composer3, 54)
                        val valueRowKeyHash = ComposablesKt.b(composer3, 0).hashCode()
                        val valueRowLocalMap = composer3.r()
                        val valueRowNodeModifier = ComposedModifierKt.e(composer3, valueRowModifier)
                        val constructor3 = ComposeUiNode.Companion.b()
                        if (!(composer3.j() != null)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer3.H()
                        if (composer3.f()) {
                            composer3.E(
                                constructor3
                            )
                        } else {
                            composer3.s()
                        }
                        val valueRowUpdater = Updater.c(composer3)
                        Updater.i(valueRowUpdater, valueRowPolicy, ComposeUiNode.Companion.d())
                        Updater.i(valueRowUpdater, valueRowLocalMap, ComposeUiNode.Companion.f())
                        Updater.d(valueRowUpdater, valueRowKeyHash, ComposeUiNode.Companion.c())
                        Updater.g(valueRowUpdater, ComposeUiNode.Companion.a())
                        Updater.i(valueRowUpdater, valueRowNodeModifier, ComposeUiNode.Companion.e())
                        // Any value that is not above zero shows as "0". That covers zero,
                        // negatives and NaN, so -1.5f and Float.NaN both read "0".
                        val valueText = if (value > 0.0f) formatDecimal(value) else "0"
                        val valueStyle = TextStyle.c(
                            AppTypography.getValueStyle(),
                            0L,
                            w_2.f(32),
                            null,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0,
                            0,
                            0L,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            16777213,
                            null,
                        )
                        // Zero values are drawn in a separate color
                        val text = if (value > 0.0f) {
                            // This uses the same value > 0 test as valueText, so a "0" always gets
                            // the zero color and a formatted number never does.
                            composer3.V(-1926455448)
                            val color = AppColors.getText(
                                MaterialTheme.a(composer3, MaterialTheme.b), composer3, 0
                            )
                            composer3.P()
                            color
                        } else {
                            // Each branch passes its own key to V before reading its color, so the
                            // two color reads stay apart.
                            composer3.V(-1926371841)
                            val color = AppColors.getZeroTextColor(
                                MaterialTheme.a(composer3, MaterialTheme.b), composer3, 0
                            )
                            composer3.P()
                            color
                        }
                        TextKt.j(
                            valueText,
                            null,
                            text,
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
                            valueStyle,
                            composer3,
                            0,
                            0,
                            131066
                        )
                        SpacerKt.Spacer(RowScope.b(rowScope, Modifier, 1.0f, false, 2, null), composer3, 0)
                        val unitStyle = AppTypography.getSmallLabelStyle()
                        val unitColor = MaterialTheme.a(composer3, MaterialTheme.b).B()
                        val alignment = Alignment.a()
                        TextKt.j(
                            unit,
                            PaddingKt.r(rowScope.align(Modifier, alignment), 0.0f, 0.0f, 0.0f, i_2.j(6f), 7, null),
                            unitColor,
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
                            unitStyle,
                            composer3,
                            0,
                            12582912,
                            131064,
                        )
                        // The first call closes the value row and the second closes the column.
                        // Each H above has one matching v, in nesting order.
                        composer3.v()
                        composer3.v()
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                    }
                },
                composer2,
                54,
            ),
            composer2,
            12583296,
            122,
        )
        // This trace end pairs with the start at the top of the body. The content lambda opens and
        // closes its own trace event on its own.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope = composer2.k()
    // The captured changed and the already-swapped modifier2 are handed back on each rerun.
    scope?.updateScope { composer4: Composer, nextChanged: Int ->
        updateSpeedDataCard(
            title,
            value,
            unit,
            iconDrawable,
            modifier2,
            changed,
            defaults,
            composer4,
            nextChanged,
        )
    }
}

fun updateSpeedDataCard(
    title: Int, value: Float, unit: String, iconDrawable: Int,
    modifier: Modifier?, changed: Int, defaults: Int, composer: Composer, nextChanged: Int
) {
    // Bit 0 is ORed into changed, so a rerun from the scope always passes the skip test and draws.
    SpeedDataCard(
        title,
        value,
        unit,
        iconDrawable,
        modifier,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(changed or 1),
        defaults,
    )
}
