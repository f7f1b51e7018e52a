package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.l0_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.painter.Painter
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.c_2
import i1.f_2
import r0.k_2

/** Composable lambdas shared by the category selection screen's top bar. */
internal object CategorySelectionSingletons {
    /**
     * Key 1715956854 appears here and again in b0_2.q; keep the two equal. The body runs unless
     * changed masked with 3 is 2 and composer.i() is true.
     */
    internal val lambda1 = k_2.b(
        1715956854,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    1715956854,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$CategorySelectionActivityKt.lambda-1.<anonymous> (CategorySelectionActivity.kt:197)"
                )
            }
            // The R.string.back text goes in the second argument; the trailing 12 is passed
            // unchanged.
            y2_2.n(
                i0.a_2.a(h0.a_2.a_3.a.a()),
                f_2.a(R.string.back, composer, 6),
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

    internal val lambda2 = k_2.b(
        924236520,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    924236520,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$CategorySelectionActivityKt.lambda-2.<anonymous> (CategorySelectionActivity.kt:210)"
                )
            }
            // When l0_2.a(composer, 0) returns true the dark crown drawable is used, otherwise the
            // light one. Swapping the two resources reverses that choice.
            y2_2.m(
                c_2.c(
                    if (l0_2.a(
                            composer,
                            0
                        )
                    ) R.drawable.ic_crown_dark
                    else R.drawable.ic_crown_light,
                    composer,
                    0
                ),
                f_2.a(R.string.ph_remove_ads, composer, 6),
                null,
                androidx.compose.ui.graphics.r1_2.b.g(),
                composer,
                Painter.h or 0xc00,
                4
            )
            // Matches the b0_2.q call opened above under the same b0_2.m() guard.
            if (b0_2.m()) {
                b0_2.p()
            }
        }
    } as (p_2, Int) -> Unit
}
