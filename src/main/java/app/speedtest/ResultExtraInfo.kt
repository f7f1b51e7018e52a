package app.speedtest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.aldenex.tv.remote.control.screen.mirroring.R

import i1.d_2

import app.theme.AppTypography

import v1.i_2
import v1.w_2

/**
 * Shows three label/value rows in a full-width column, with a padding spacer between rows. Each
 * argument owns a 3-bit slot in changed and dirty, starting at bit 1. Bit 0 is kept apart from the
 * slots.
 */
fun ResultExtraInfo(
    label1: String,
    value1: String,
    label2: String,
    value2: String,
    label3: String,
    value3: String,
    composer: Composer,
    changed: Int
) {
    // A slot is only filled in below when the caller left it zero, so slots the caller already set
    // are taken as they are.
    var dirty = changed
    val composer = composer.h(1436735950)
    // Record which arguments changed since the previous composition
    if ((changed and 6) == 0) {
        // For label1 the slot becomes 4 when U is true and 2 otherwise. Each later argument
        // repeats this three bits higher, so value3 gets 131072 or 65536.
        dirty = changed or if (composer.U(label1)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.U(value1)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.U(label2)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (composer.U(value2)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or if (composer.U(label3)) 16384 else 8192
    }
    if ((196608 and changed) == 0) {
        dirty = dirty or if (composer.U(value3)) 131072 else 65536
    }
    // Skip only when nothing changed and the composer allows skipping
    if ((74899 and dirty) != 74898 || !composer.i()) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1436735950,
                dirty,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest.components.ResultExtraInfo (ResultExtraInfo.kt:33)",
            )
        }
        val fillWidth = SizeKt.h(Modifier, 0.0f, 1, null)
        val horizontalAlignment = Alignment.k()
        val verticalArrangement = Arrangement.i()
        val measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
        val keyHash = ComposablesKt.b(composer, 0).hashCode()
        val localMap = composer.r()
        val nodeModifier = ComposedModifierKt.e(composer, fillWidth)
        val constructor = ComposeUiNode.Companion.b()
        // A node can only be emitted when j() is non-null; otherwise invalidApplier is called
        // before any node work.
        if (!(composer.j() != null)) {
            ComposablesKt.invalidApplier()
        }
        composer.H()
        // The node is built from constructor only when f() is true; otherwise s() runs. Either way
        // the updater then writes the policy, locals, key hash and modifier.
        if (composer.f()) {
            composer.E(constructor)
        } else {
            composer.s()
        }
        val updater = Updater.c(composer)
        Updater.i(updater, measurePolicy, ComposeUiNode.Companion.d())
        Updater.i(updater, localMap, ComposeUiNode.Companion.f())
        Updater.d(updater, keyHash, ComposeUiNode.Companion.c())
        Updater.g(updater, ComposeUiNode.Companion.a())
        Updater.i(updater, nodeModifier, ComposeUiNode.Companion.e())
        // Shifting left by 3 moves label1 (bits 1-3) and value1 (bits 4-6) onto the row's label
        // and value slots at bits 4-9, mask 1008. Defaults 1 turns the null modifier into Modifier
        // inside the row.
        ResultExtraRow(null, label1, value1, composer, (dirty shl 3) and 1008, 1)
        SpacerKt.Spacer(SizeKt.i(Modifier, d_2.a(R.dimen.speedtest_large_padding, composer, 6)), composer, 0)
        // label2 (bits 7-9) and value2 (bits 10-12) shift right by 3 into the same two row slots.
        ResultExtraRow(null, label2, value2, composer, (dirty shr 3) and 1008, 1)
        SpacerKt.Spacer(SizeKt.i(Modifier, d_2.a(R.dimen.speedtest_large_padding, composer, 6)), composer, 0)
        // label3 (bits 13-15) and value3 (bits 16-18) shift right by 9 into the row slots.
        ResultExtraRow(null, label3, value3, composer, (dirty shr 9) and 1008, 1)
        composer.v()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.K()
    }
    // The scope captures the caller's changed, not dirty, so each rerun works out the slots again.
    val scope = composer.k()
    scope?.updateScope { composer2: Composer, nextChanged: Int ->
        updateResultExtraInfo(label1, value1, label2, value2, label3, value3, changed, composer2, nextChanged)
    }
}

fun updateResultExtraInfo(
    label1: String,
    value1: String,
    label2: String,
    value2: String,
    label3: String,
    value3: String,
    changed: Int,
    composer: Composer,
    nextChanged: Int
) {
    // ORing in bit 0 makes the skip test above fail, so a rerun from the scope always runs the
    // body.
    ResultExtraInfo(label1, value1, label2, value2, label3, value3, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
}

/**
 * One label/value pair in a full-width row. Defaults bits mark defaulted parameters: 1 is the
 * modifier, 2 the label, 4 the value.
 */
fun ResultExtraRow(
    modifier: Modifier?,
    label: String,
    value: String,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var modifier2 = modifier
    var dirty = changed
    val composer2 = composer.h(1742184417)
    val defaultModifier = defaults and 1
    if (defaultModifier != 0) {
        // A defaulted parameter fills its whole slot (6, 48 or 384) without a U check. This still
        // passes the skip test for that slot.
        dirty = changed or 6
    } else {
        if ((changed and 6) == 0) {
            dirty = changed or if (composer2.U(modifier2)) 4 else 2
        }
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else {
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer2.U(label)) 32 else 16
        }
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else {
        if ((changed and 384) == 0) {
            dirty = dirty or if (composer2.U(value)) 256 else 128
        }
    }
    // 147 is bit 0 plus the low two bits of each slot. The result is 146 only when every slot
    // reads 2 or is fully set and bit 0 is clear.
    if ((dirty and 147) == 146 && composer2.i()) {
        composer2.K()
    } else {
        if (defaultModifier != 0) {
            // Modifier replaces the null only in the body branch. A skipped call keeps modifier2
            // as it was passed in.
            modifier2 = Modifier
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1742184417,
                dirty,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest.components.ResultExtraRow (ResultExtraInfo.kt:62)",
            )
        }
        val fillWidth = SizeKt.h(modifier2, 0.0f, 1, null)
        val verticalAlignment = Alignment.i()
        val horizontalArrangement = Arrangement.h()
        val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer2, 48)
        val keyHash = ComposablesKt.b(composer2, 0).hashCode()
        val localMap = composer2.r()
        val nodeModifier = ComposedModifierKt.e(composer2, fillWidth)
        val constructor = ComposeUiNode.Companion.b()
        if (!(composer2.j() != null)) {
            ComposablesKt.invalidApplier()
        }
        composer2.H()
        if (composer2.f()) {
            composer2.E(constructor)
        } else {
            composer2.s()
        }
        val updater = Updater.c(composer2)
        Updater.i(updater, measurePolicy, ComposeUiNode.Companion.d())
        Updater.i(updater, localMap, ComposeUiNode.Companion.f())
        Updater.d(updater, keyHash, ComposeUiNode.Companion.c())
        Updater.g(updater, ComposeUiNode.Companion.a())
        Updater.i(updater, nodeModifier, ComposeUiNode.Companion.e())
        val labelModifier = SizeKt.b(Modifier, i_2.j(68f), 0.0f, 2, null)
        val labelStyle = TextStyle.c(
            AppTypography.getSmallLabelStyle(),
            0L,
            0L,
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
            w_2.f(30),
            null,
            null,
            null,
            0,
            0,
            null,
            16646143,
            null,
        )
        // The label is drawn with a trailing colon, so "Ping" shows as "Ping:".
        TextKt.j(
            "$label:",
            labelModifier,
            MaterialTheme
                .a(composer2, MaterialTheme.b)
                .B(),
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
            labelStyle,
            composer2,
            48,
            0,
            131064,
        )
        SpacerKt.Spacer(SizeKt.t(Modifier, i_2.j(8f)), composer2, 6)
        val valueStyle = AppTypography.getTitleStyle()
        val valueWeight = FontWeight.h()
        // Shifting right by 6 and masking with 14 moves the value slot (bits 7-9) down to the text
        // argument's slot (bits 1-3). For example, 256 becomes 4.
        TextKt.j(
            value,
            null,
            0L,
            null,
            0L,
            null,
            valueWeight,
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
            composer2,
            ((dirty shr 6) and 14) or 1572864,
            12582912,
            131006,
        )
        composer2.v()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope = composer2.k()
    scope?.updateScope { composer3: Composer, nextChanged: Int ->
        updateResultExtraRow(modifier2, label, value, changed, defaults, composer3, nextChanged)
    }
}

fun updateResultExtraRow(
    modifier: Modifier?,
    label: String,
    value: String,
    changed: Int,
    defaults: Int,
    composer: Composer,
    nextChanged: Int
) {
    // Bit 0 is ORed in so the rerun skips nothing, while defaults is passed on unchanged.
    ResultExtraRow(modifier, label, value, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaults)
}
