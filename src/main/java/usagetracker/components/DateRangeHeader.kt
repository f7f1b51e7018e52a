package usagetracker.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.c2_2
import androidx.compose.foundation.layout.q1_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.l9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n5_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.time.format.formatDateRange
import java.time.LocalDate

/**
 * Shows formatDateRange(startDate, endDate) in a column nested inside a full-width, padded row.
 */
fun DateRangeHeader(
    startDate: LocalDate,
    endDate: LocalDate,
    composer: Composer,
    changed: Int
) {
    var dirty = changed
    val restartComposer = composer.h(1120046026)
    // When changed has no bits under mask 6, composer.D sets 4 if it reports true and 2 otherwise.
    // endDate uses 32 and 16 under mask 0x30.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.D(startDate)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.D(endDate)) 32 else 16
    }
    // 0x13 keeps bits 0, 1 and 4. Equality with 18 (2 | 16) needs both dates on their low value
    // and bit 0 clear.
    if ((dirty and 0x13) == 18 && restartComposer.i()) {
        restartComposer.K()
    } else {
        if (b0_2.m()) {
            b0_2.q(
                1120046026,
                dirty,
                -1,
                "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.components.DateRangeHeader (DateRangeHeader.kt:19)"
            )
        }
        // Outer row: full width, padded on all sides
        val modifier = Modifier.a
        val fullWidth = SizeKt.h(modifier, 0.0f, 1, null)
        val outerPadding = 16f
        // outerPadding feeds both padding arguments, so changing it changes both sides by the same
        // 16.
        val verticalPadding = Dp.j(outerPadding)
        val rowModifier = q1_2.o(fullWidth, Dp.j(outerPadding), verticalPadding)
        val alignment = Alignment.a
        val verticalAlignment = alignment.i()
        val arrangement = Arrangement.a
        val rowPolicy = c2_2.b(arrangement.c(), verticalAlignment, restartComposer, 54)
        val rowKeyHash = m_2.b(restartComposer, 0).hashCode()
        val rowLocals = restartComposer.r()
        val rowMaterialized = ComposedModifierKt.e(restartComposer, rowModifier)
        val node = ComposeUiNode.I8
        val rowFactory = node.b()
        if (restartComposer.j() == null) {
            m_2.d()
        }
        restartComposer.H()
        if (restartComposer.f()) {
            restartComposer.E(rowFactory)
        } else {
            restartComposer.s()
        }
        val rowUpdater = n5_2.c(restartComposer)
        n5_2.i(rowUpdater, rowPolicy, node.d())
        n5_2.i(rowUpdater, rowLocals, node.f())
        n5_2.d(rowUpdater, rowKeyHash, node.c())
        n5_2.g(rowUpdater, node.a())
        n5_2.i(rowUpdater, rowMaterialized, node.e())

        // Inner column with horizontal padding
        val columnModifier = q1_2.p(modifier, Dp.j(8f), 0.0f, 2, null)
        val horizontalAlignment = alignment.g()
        val columnPolicy = t_2.a(arrangement.i(), horizontalAlignment, restartComposer, 48)
        val columnKeyHash = m_2.b(restartComposer, 0).hashCode()
        val columnLocals = restartComposer.r()
        val columnMaterialized = ComposedModifierKt.e(restartComposer, columnModifier)
        val columnFactory = node.b()
        if (restartComposer.j() == null) {
            m_2.d()
        }
        restartComposer.H()
        if (restartComposer.f()) {
            restartComposer.E(columnFactory)
        } else {
            restartComposer.s()
        }
        val columnUpdater = n5_2.c(restartComposer)
        n5_2.i(columnUpdater, columnPolicy, node.d())
        n5_2.i(columnUpdater, columnLocals, node.f())
        n5_2.d(columnUpdater, columnKeyHash, node.c())
        n5_2.g(columnUpdater, node.a())
        n5_2.i(columnUpdater, columnMaterialized, node.e())

        val text = formatDateRange(startDate, endDate)
        val theme = MaterialTheme.a
        val themeStable = MaterialTheme.b
        val style = TextStyle.c(
            theme.e(restartComposer, themeStable).A(), 0L, 0L,
            FontWeight.c.b(), null, null, null, null, 0L, null, null, null, 0L, null,
            null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null
        )
        l9_2.j(
            text,
            null,
            theme.a(restartComposer, themeStable).A(),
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
            style,
            restartComposer,
            0,
            0,
            131066
        )
        // There is one v() for each H() call, the row's at 440 and the column's at 464. Keep both,
        // with the inner column closed first.
        restartComposer.v()
        restartComposer.v()
        if (b0_2.m()) {
            b0_2.p()
        }
    }
    // The restart block repeats the call with the same dates, and with changed having bit 0 set
    // before it goes to h3_2.a.
    restartComposer.k()?.a { nextComposer: Composer, _: Int ->
        DateRangeHeader(startDate, endDate, nextComposer, h3_2.a(changed or 1))
    }
}
