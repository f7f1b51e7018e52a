package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.k_2
import com.aldenex.tv.remote.control.screen.mirroring.R
import i0.b_2
import i1.c_2
import i1.f_2
import app.theme.AppColors
import v1.i_2

/** Composable lambdas shared by the check connection screen's buttons. */
internal object CheckConnectionScreenSingletons {
    /**
     * This lambda takes an s_2 scope first, so its mask is 0x11 instead of 3. For example, changed
     * = 0x10 masks to 16 and lets the body be bypassed if composer.i() is true, but 0x11 masks to
     * 17 and runs it.
     */
    internal val lambda1 = r0.k_2.b(
        -1404025273,
        false
    ) { scope: s_2, composer: p_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    -1404025273,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$CheckConnectionScreenKt.lambda-1.<anonymous> (CheckConnectionScreen.kt:136)"
                )
            }
            // Fixes the power icon's modifier to i_2.j(40) through SizeKt.o on k_2.a.
            val modifier = SizeKt.o(k_2.a, i_2.j(40))
            // The tint is derived from AppColors.textCol on a value read through e3_2 from the
            // composer, so it follows that value and not a fixed colour.
            y2_2.m(
                c_2.c(R.drawable.ic_button_power, composer, 6),
                f_2.a(R.string.power, composer, 6),
                modifier,
                AppColors.textCol(e3_2.a.a(composer, e3_2.b), composer, 0),
                composer,
                Painter.h or 0x180,
                0
            )
            if (b0_2.m()) {
                b0_2.p()
            }
        }
    } as (s_2, p_2, Int) -> Unit

    /**
     * Keys for lambda2 and lambda3 each appear twice, in k_2.b and in b0_2.q; edit them in pairs.
     */
    internal val lambda2 = r0.k_2.b(
        -1595844852,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    -1595844852,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$CheckConnectionScreenKt.lambda-2.<anonymous> (CheckConnectionScreen.kt:158)"
                )
            }
            y2_2.n(
                j0.a_2.a(h0.a_2.a.a()),
                f_2.a(R.string.previous, composer, 6),
                null,
                0L,
                composer,
                0,
                12
            )
            if (b0_2.m()) {
                b0_2.p()
            }
        }
    } as (p_2, Int) -> Unit

    /**
     * Differs from lambda2 only in its icon source and in using R.string.next in place of
     * R.string.previous.
     */
    internal val lambda3 = r0.k_2.b(
        2008508611,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    2008508611,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$CheckConnectionScreenKt.lambda-3.<anonymous> (CheckConnectionScreen.kt:198)"
                )
            }
            y2_2.n(
                b_2.a(h0.a_2.a_3.a_4.a),
                f_2.a(R.string.next, composer, 6),
                null,
                0L,
                composer,
                0,
                12
            )
            if (b0_2.m()) {
                b0_2.p()
            }
        }
    } as (p_2, Int) -> Unit
}
