package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.c2_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.q1_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.o8_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n5_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.e_2
import androidx.compose.ui.k_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import b0.g_2
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.c_2
import app.theme.AppColors
import app.theme.AppTypography
import v1.i_2

/**
 * Five composable lambdas, each built once with a fixed key. Each key matches the number in that
 * lambda's own b0_2.q trace call, so change both together. contentLambdaTwo uses contentLambdaOne
 * and contentLambdaFive uses contentLambdaFour, and each reads it only inside its content body.
 */
object AddRemoteCardComposables {
    /**
     * Lambda1: Plus icon inside the BorderedButton
     **/
    val contentLambdaOne: (s_2, p_2, Int) -> Unit =
        r0.k_2.b(
            159708668,
            false,
            object : (s_2, p_2, Int) -> Unit {
                override fun invoke(p1: s_2, p2: p_2, p3: Int) {
                    content(p1, p2, p3)
                }

                // The icon is sized 24 inside the 32 button set where BorderedButton is called,
                // which leaves 8 of slack around it.
                fun content(BorderedButton: s_2, composer: p_2, changed: Int) {
                    var dirty = changed
                    // When both bits under mask 6 are zero, one is filled from
                    // composer.U(BorderedButton): 4 when it returns true, 2 otherwise. A caller
                    // that already set bit 2 or 4 keeps its value.
                    if ((dirty and 6) == 0) {
                        dirty = dirty or if (composer.U(BorderedButton)) 4 else 2
                    }

                    // Worked mask: dirty = 2 gives 2 and 19 = 2, which is not 18, so the body runs
                    // at once. Only a masked value of exactly 18 (bits 16 and 2 set, bit 4 clear)
                    // reaches the composer.i() test, and control reaches composer.K() only when
                    // that test is also true.
                    if ((dirty and 19) != 18 || !composer.i()) {
                        // Trace calls run only when b0_2.m() is true, and the closing b0_2.p() is
                        // guarded the same way so the two stay paired.
                        if (b0_2.m())
                            b0_2.q(
                                159708668,
                                dirty,
                                -1,
                                "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$AddRemoteCardKt.lambda-1.<anonymous> (AddRemoteCard.kt:78)",
                            )

                        y2_2.m(
                            c_2.c(R.drawable.ic_plus, composer, 6),
                            i1.f_2.a(R.string.add_your_remote, composer, 6),
                            BorderedButton.a(SizeKt.o(k_2.a, i_2.j(24f)), e_2.a.e()),
                            AppColors.getTextCol(e3_2.a.a(composer, e3_2.b), composer, 0),
                            composer,
                            Painter.h,
                            0,
                        )

                        if (b0_2.m())
                            b0_2.p()
                    } else {
                        composer.K()
                    }

                }
            },
        )

    /**
     * Lambda2: Content of the ElevatedCard
     **/

    val contentLambdaTwo: (w_2, p_2, Int) -> Unit =
        r0.k_2.b(
            -590887815,
            false,
            object : (w_2, p_2, Int) -> Unit {
                override fun invoke(p1: w_2, p2: p_2, p3: Int) {
                    content(p1, p2, p3)
                }

                fun content(ElevatedCard: w_2, composer: p_2, dirty: Int) {
                    // Same gate as in the first lambda, with mask 17 and target 16. No parameter
                    // bits are recomputed here, so the incoming dirty value is used as it is.
                    if ((dirty and 17) != 16 || !composer.i()) {
                        if (b0_2.m())
                            b0_2.q(
                                -590887815,
                                dirty,
                                -1,
                                "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$AddRemoteCardKt.lambda-2.<anonymous> (AddRemoteCard.kt:65)",
                            )
                        val modifierCompanion = k_2.a
                        val spaceConstraint = 8f
                        val contentPadding = i_2.j(16f)
                        // The fill call passes mask 1, so its 0f is defaulted rather than used.
                        // The four values after it are 8, 8, 5 and 16. spaceConstraint feeds the
                        // first two, the box padding and the row's g_2.c shape, so changing it
                        // moves all four.
                        val paddedModifier = q1_2.q(
                            SizeKt.f(modifierCompanion, 0f, 1, null),
                            i_2.j(spaceConstraint),
                            i_2.j(spaceConstraint),
                            i_2.j(5f),
                            contentPadding,
                        )
                        val alignment = e_2.a
                        val arrangement = f_2.a

                        // Column node holding the button, the spacer and the label row
                        val columnPolicy = t_2.a(arrangement.i(), alignment.k(), composer, 48)
                        // The key hash is read again for each of the three nodes rather than
                        // shared between them.
                        val columnKeyHash = m_2.b(composer, 0).hashCode()
                        val columnLocals = composer.r()
                        val columnModifier = ComposedModifierKt.e(composer, paddedModifier)
                        val companion = ComposeUiNode.I8
                        val columnFactory = companion.b()
                        if (composer.j() == null) {
                            m_2.d()
                        }
                        composer.H()
                        if (composer.f()) {
                            composer.E(columnFactory)
                        } else {
                            composer.s()
                        }
                        // Every node block in this object feeds its updater in the same order:
                        // policy, locals, key hash, the companion.a() step, then the modifier.
                        val columnUpdater = n5_2.c(composer)
                        n5_2.i(columnUpdater, columnPolicy, companion.d())
                        n5_2.i(columnUpdater, columnLocals, companion.f())
                        n5_2.d(columnUpdater, columnKeyHash, companion.c())
                        n5_2.g(columnUpdater, companion.a())
                        n5_2.i(columnUpdater, columnModifier, companion.e())
                        val columnScope = x_2.a

                        // Box node around the add button
                        val boxModifier = q1_2.n(modifierCompanion, i_2.j(spaceConstraint))
                        val boxPolicy = n_2.i(alignment.o(), false)
                        val boxKeyHash = m_2.b(composer, 0).hashCode()
                        val boxLocals = composer.r()
                        val boxNodeModifier = ComposedModifierKt.e(composer, boxModifier)
                        val boxFactory = companion.b()
                        if (composer.j() == null) {
                            m_2.d()
                        }
                        composer.H()
                        if (composer.f()) {
                            composer.E(boxFactory)
                        } else {
                            composer.s()
                        }
                        val boxUpdater = n5_2.c(composer)
                        n5_2.i(boxUpdater, boxPolicy, companion.d())
                        n5_2.i(boxUpdater, boxLocals, companion.f())
                        n5_2.d(boxUpdater, boxKeyHash, companion.c())
                        n5_2.g(boxUpdater, companion.a())
                        n5_2.i(boxUpdater, boxNodeModifier, companion.e())
                        // Mask 22 (2 + 4 + 16) leaves the false, null and 0.0f arguments to their
                        // defaults. The size, shape, color and content arguments are the ones
                        // actually given.
                        BorderedButton(
                            SizeKt.o(modifierCompanion, i_2.j(32f)),
                            false,
                            null,
                            g_2.f(),
                            0.0f,
                            AppColors.getMainButtonBlue(e3_2.a.a(composer, e3_2.b), composer, 0),
                            AddRemoteCardComposables.contentLambdaOne,
                            composer,
                            1572870,
                            22,
                        )
                        // This lambda has three H() calls and three v() calls in reverse order.
                        // This one pairs with the box, and the two after the label pair with the
                        // row and then the column.
                        composer.v()

                        // Mask 2 defaults the false argument. The 1.0f value is tied to
                        // columnScope, so this spacer stays a direct child of the column, between
                        // the box and the row.
                        k2_2.a(w_2.b(columnScope, modifierCompanion, 1.0f, false, 2, null), composer, 0)

                        // Row node with the add-devices label
                        val rowModifier = androidx.compose.ui.draw.d_2.a(
                            modifierCompanion,
                            g_2.c(i_2.j(spaceConstraint)),
                        )
                        val rowPolicy = c2_2.b(arrangement.h(), alignment.i(), composer, 54)
                        val rowKeyHash = m_2.b(composer, 0).hashCode()
                        val rowLocals = composer.r()
                        val rowNodeModifier = ComposedModifierKt.e(composer, rowModifier)
                        val rowFactory = companion.b()
                        if (composer.j() == null) {
                            m_2.d()
                        }
                        composer.H()
                        if (composer.f()) {
                            composer.E(rowFactory)
                        } else {
                            composer.s()
                        }
                        val rowUpdater = n5_2.c(composer)
                        n5_2.i(rowUpdater, rowPolicy, companion.d())
                        n5_2.i(rowUpdater, rowLocals, companion.f())
                        n5_2.d(rowUpdater, rowKeyHash, companion.c())
                        n5_2.g(rowUpdater, companion.a())
                        n5_2.i(rowUpdater, rowNodeModifier, companion.e())
                        k2_2.a(SizeKt.t(modifierCompanion, i_2.j(6f)), composer, 6)
                        // Mask 14 (2 + 4 + 8) defaults the last three values, so only the 2f
                        // before the text applies.
                        val textModifier = q1_2.r(modifierCompanion, i_2.j(2f), 0f, 0.0f, 0.0f, 14, null)
                        val text = i1.f_2.a(R.string.add_devices, composer, 6)
                        val textStyle = AppTypography.getLabelStyle()
                        l9_2.j(
                            text,
                            textModifier,
                            AppColors.getText(e3_2.a.a(composer, e3_2.b), composer, 0),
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
                            textStyle,
                            composer,
                            48,
                            12582912,
                            131064,
                        )
                        composer.v()
                        composer.v()
                        if (b0_2.m())
                            b0_2.p()
                    } else {
                        composer.K()
                    }
                }
            },
        )

    /**
     * Lambda3: AddRemoteCard with an empty action
     */

    val contentLambdaThree: (p_2, Int) -> Unit =
        r0.k_2.b(
            1302085436,
            false,
            object : (p_2, Int) -> Unit {
                override fun invoke(p1: p_2, p2: Int) {
                    content(p1, p2)
                }

                private fun content(composer: p_2, dirty: Int) {
                    // Mask 3 with target 2: the body is skipped only when the low two bits equal 2
                    // and composer.i() is true.
                    if ((dirty and 3) != 2 || !composer.i()) {
                        if (b0_2.m())
                            b0_2.q(
                                1302085436,
                                dirty,
                                -1,
                                "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$AddRemoteCardKt.lambda-3.<anonymous> (AddRemoteCard.kt:113)",
                            )
                        // The fill call passes mask 1, which defaults its 0f. A single 16 value
                        // pads the node that holds the card.
                        val paddedModifier = q1_2.n(SizeKt.h(k_2.a, 0f, 1, null), i_2.j(16f))
                        val columnPolicy = t_2.a(f_2.a.i(), e_2.a.k(), composer, 48)
                        val keyHash = m_2.b(composer, 0).hashCode()
                        val locals = composer.r()
                        val nodeModifier = ComposedModifierKt.e(composer, paddedModifier)
                        val companion = ComposeUiNode.I8
                        val factory = companion.b()
                        if (composer.j() == null) {
                            m_2.d()
                        }
                        composer.H()
                        if (composer.f()) {
                            composer.E(factory)
                        } else {
                            composer.s()
                        }
                        val updater = n5_2.c(composer)
                        n5_2.i(updater, columnPolicy, companion.d())
                        n5_2.i(updater, locals, companion.f())
                        n5_2.d(updater, keyHash, companion.c())
                        n5_2.g(updater, companion.a())
                        n5_2.i(updater, nodeModifier, companion.e())
                        // Remembered no-op click action
                        composer.V(671117916)
                        var onClick = composer.B()
                        // The no-op lambda is built only when the slot read returns p_2.a.a(). On
                        // every later pass the stored instance is reused, so AddRemoteCard
                        // receives the same object each time.
                        if (onClick == p_2.a.a()) {
                            onClick = { }
                            composer.t(onClick)
                        }
                        composer.P()
                        AddRemoteCard(
                            onClick as () -> Unit,
                            composer,
                            6,
                        )
                        composer.v()
                        if (b0_2.m())
                            b0_2.p()
                    } else {
                        composer.K()
                    }

                }
            },
        )

    /**
     * Lambda4: AddRemoteCard with an empty action
     */

    val contentLambdaFour: (p_2, Int) -> Unit =
        r0.k_2.b(
            -1357034987,
            false,
            object : (p_2, Int) -> Unit {
                override fun invoke(p1: p_2, p2: Int) {
                    content(p1, p2)
                }

                private fun content(composer: p_2, dirty: Int) {
                    if ((dirty and 3) != 2 || !composer.i()) {
                        if (b0_2.m())
                            b0_2.q(
                                -1357034987,
                                dirty,
                                -1,
                                "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$AddRemoteCardKt.lambda-4.<anonymous> (AddRemoteCard.kt:131)",
                            )
                        val paddedModifier = q1_2.n(SizeKt.h(k_2.a, 0f, 1, null), i_2.j(16f))
                        val columnPolicy = t_2.a(f_2.a.i(), e_2.a.k(), composer, 48)
                        val keyHash = m_2.b(composer, 0).hashCode()
                        val locals = composer.r()
                        val nodeModifier = ComposedModifierKt.e(composer, paddedModifier)
                        val companion = ComposeUiNode.I8
                        val factory = companion.b()
                        if (composer.j() == null) {
                            m_2.d()
                        }
                        composer.H()
                        if (composer.f()) {
                            composer.E(factory)
                        } else {
                            composer.s()
                        }
                        val updater = n5_2.c(composer)
                        n5_2.i(updater, columnPolicy, companion.d())
                        n5_2.i(updater, locals, companion.f())
                        n5_2.d(updater, keyHash, companion.c())
                        n5_2.g(updater, companion.a())
                        n5_2.i(updater, nodeModifier, companion.e())
                        // Remembered no-op click action
                        composer.V(1632746365)
                        var onClick = composer.B()
                        if (onClick == p_2.a.a()) {
                            onClick = { }
                            composer.t(onClick)
                        }
                        composer.P()
                        AddRemoteCard(
                            onClick as () -> Unit,
                            composer,
                            6,
                        )
                        composer.v()
                        if (b0_2.m())
                            b0_2.p()
                    } else {
                        composer.K()
                    }

                }
            },
        )

    /**
     * Wraps contentLambdaFour, so the fourth lambda's column and card render inside whatever
     * o8_2.c lays out around its content.
     */
    val contentLambdaFive: (p_2, Int) -> Unit =
        r0.k_2.b(
            -546592390,
            false,
            object : (p_2, Int) -> Unit {
                override fun invoke(p1: p_2, p2: Int) {
                    content(p1, p2)
                }

                private fun content(composer: p_2, dirty: Int) {
                    if ((dirty and 3) != 2 || !composer.i()) {
                        if (b0_2.m())
                            b0_2.q(
                                -546592390,
                                dirty,
                                -1,
                                "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$AddRemoteCardKt.lambda-5.<anonymous> (AddRemoteCard.kt:130)",
                            )

                        // Mask 127 sets bits 0 to 6, which leaves all seven leading arguments to
                        // their defaults, so contentLambdaFour is the only value this call
                        // supplies.
                        o8_2.c(
                            null,
                            null,
                            0L,
                            0L,
                            0.0f,
                            0.0f,
                            null,
                            AddRemoteCardComposables.contentLambdaFour,
                            composer,
                            12582912,
                            127,
                        )

                        if (b0_2.m())
                            b0_2.p()
                    } else {
                        composer.K()
                    }

                }
            },
        )
}
