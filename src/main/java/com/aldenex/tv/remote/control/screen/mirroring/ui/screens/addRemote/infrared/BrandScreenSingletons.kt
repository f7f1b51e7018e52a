package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.material3.l9_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.p_2
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.f_2
import j0.e_2
import r0.k_2
import app.theme.AppTypography

/** Composable lambdas shared by the brand screen's search field. */
internal object BrandScreenSingletons {
    /**
     * The same key is passed to k_2.b and to b0_2.q below; change both together. The body is
     * bypassed, with only composer.K() run, when the low two bits of changed equal 2 and
     * composer.i() returns true.
     */
    internal val lambda1 = k_2.b(
        -1462602143,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    -1462602143,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$BrandScreenKt.lambda-1.<anonymous> (BrandScreen.kt:120)"
                )
            }
            // Only the search string and AppTypography.textStyle are given as real values; every
            // other slot gets null or zero.
            l9_2.j(
                f_2.a(R.string.search, composer, 6),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTypography.textStyle,
                composer,
                0,
                12582912,
                131070
            )
            // Closes the b0_2.q call above. Both sit behind the same b0_2.m() check, so they run
            // as a pair.
            if (b0_2.m()) {
                b0_2.p()
            }
        }
    } as (p_2, Int) -> Unit

    internal val lambda2 = k_2.b(
        683964322,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    683964322,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$BrandScreenKt.lambda-2.<anonymous> (BrandScreen.kt:114)"
                )
            }
            // Reads the same R.string.search resource as lambda1, so both lambdas share one
            // string.
            y2_2.n(
                e_2.a(h0.a_2.a.a()),
                f_2.a(R.string.search, composer, 6),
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
