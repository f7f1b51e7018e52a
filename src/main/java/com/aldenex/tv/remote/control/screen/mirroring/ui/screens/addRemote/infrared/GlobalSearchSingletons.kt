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

/** Composable lambdas shared by the global search screen's top bar. */
internal object GlobalSearchSingletons {
    /**
     * Key -1828441478 is repeated in b0_2.q; keep both equal. Low two bits of changed equal to 2,
     * plus composer.i() true, bypass the body.
     */
    internal val lambda1 = k_2.b(
        -1828441478,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    -1828441478,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$GlobalSearchActivityKt.lambda-1.<anonymous> (GlobalSearchActivity.kt:171)"
                )
            }
            // The close label comes from R.string.close; the icon argument matches
            // CategorySelectionSingletons.lambda1.
            y2_2.n(
                i0.a_2.a(h0.a_2.a_3.a.a()),
                f_2.a(R.string.close, composer, 6),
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
        1371244396,
        false
    ) { composer: p_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) composer.K()
        else {
            if (b0_2.m()) {
                b0_2.q(
                    1371244396,
                    changed,
                    -1,
                    "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.ComposableSingletons\$GlobalSearchActivityKt.lambda-2.<anonymous> (GlobalSearchActivity.kt:184)"
                )
            }
            // A true result from l0_2.a(composer, 0) selects ic_crown_dark, otherwise
            // ic_crown_light. The flags OR Painter.h with 0xc00, as in
            // CategorySelectionSingletons.lambda2.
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
            if (b0_2.m()) {
                b0_2.p()
            }
        }
    } as (p_2, Int) -> Unit
}
