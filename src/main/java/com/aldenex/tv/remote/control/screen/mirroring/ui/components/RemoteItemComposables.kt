package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.q1_2
import androidx.compose.foundation.lazy.grid.b_2
import androidx.compose.foundation.lazy.grid.s0_2
import androidx.compose.foundation.lazy.grid.u_2
import androidx.compose.material3.o8_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.draw.q_2
import androidx.compose.ui.graphics.painter.Painter
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home.HomeRemoteItem
import i1.c_2
import kotlin.collections.f0_2
import v1.i_2

// Singleton composable lambdas used by RemoteItem and its previews.
object RemoteItemComposables {

    @JvmField
    var badgeLambda: Function3<f2_2, p_2, Int, Unit> = r0.k_2.b(799559919, false, object : Function3<f2_2, p_2, Int, Unit> {
        override fun invoke(
            badgeScope: f2_2,
            composer: p_2,
            changed: Int
        ) {
            // 17 is bits 1 and 16. The early return happens only when bit 16 is set, bit 1 is
            // clear and composer.i() is true. It comes before the b0_2.q call, so it never leaves
            // that call without its closing b0_2.p.
            if ((changed and 17) == 16 && composer.i()) {
                composer.K()
                return
            }
            // The b0_2.q/b0_2.p pair is guarded by the same b0_2.m() check at both ends. Keep any
            // new early return either above this line or matched by its own b0_2.p.
            if (b0_2.m()) b0_2.q(799559919, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-1.<anonymous> (RemoteItem.kt:142)")
            // The badge icon gets a fixed size of 10 through SizeKt.o.
            y2_2.m(
                c_2.c(R.drawable.ic_default_pin, composer, 6),
                i1.f_2.a(R.string.default_remote, composer, 6),
                SizeKt.o(androidx.compose.ui.k_2.a, i_2.j(10f)),
                0L,
                composer,
                Painter.h or 0x180,
                8
            )
            if (b0_2.m()) b0_2.p()
        }
    }) as Function3<f2_2, p_2, Int, Unit>

    @JvmField
    var menuIconLambda: Function2<p_2, Int, Unit> = r0.k_2.b(-943765809, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            // This check masks 3 rather than 17 because the lambda has no scope parameter. It
            // returns early only when bit 2 is set, bit 1 is clear and composer.i() is true.
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(-943765809, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-2.<anonymous> (RemoteItem.kt:181)")
            // The same icon call as the badge, but with 90.0f passed through q_2.a in place of a
            // fixed size.
            y2_2.m(
                c_2.c(R.drawable.ic_three_dots, composer, 6),
                i1.f_2.a(R.string.menu, composer, 6),
                q_2.a(androidx.compose.ui.k_2.a, 90.0f),
                0L,
                composer,
                Painter.h or 0x180,
                8
            )
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var selectableItemLambda3: Function2<p_2, Int, Unit> = r0.k_2.b(-613083911, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(-613083911, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-3.<anonymous> (RemoteItem.kt:273)")
            // Only the single value v0 takes from remotes is shown here. The grid lambdas below
            // show the whole list.
            val item = f0_2.v0(remotes)
            // Remembered no-op click handlers
            composer.V(-1427097543)
            var cachedOnClick = composer.B()
            val composerCompanion = p_2.a
            // A new no-op lambda is built only when B() returns p_2.a.a(). On later passes the
            // stored value is cast and reused, so the same instance reaches RemoteItem each time.
            if (cachedOnClick == composerCompanion.a()) {
                cachedOnClick = {}
                composer.t(cachedOnClick)
            }
            val onClick = cachedOnClick as Function0<Unit>
            composer.P()
            composer.V(-1427096231)
            var cachedOnLongClick = composer.B()
            if (cachedOnLongClick == composerCompanion.a()) {
                cachedOnLongClick = {}
                composer.t(cachedOnLongClick)
            }
            val onLongClick = cachedOnLongClick as Function0<Unit>
            composer.P()
            // The sixth argument is true here, while the grid items pass false. The trailing
            // 224688, 0 belong to this argument list, so keep them in step if the arguments
            // change.
            RemoteItem(item, false, false, onClick, onLongClick, true, composer, 224688, 0)
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var buttonLambda4: Function2<p_2, Int, Unit> = r0.k_2.b(1351084660, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(1351084660, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-4.<anonymous> (RemoteItem.kt:272)")
            // The content is fetched through the getter when invoke runs, not when the field is
            // created. This order lets buttonLambda4 be declared after selectableItemLambda3
            // without reading an uninitialised field, and it picks up any later reassignment.
            o8_2.c(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                RemoteItemComposables.getSelectableItemLambda3(),
                composer,
                12582912,
                0x7F
            )
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var selectableItemLambda5: Function2<p_2, Int, Unit> = r0.k_2.b(-1715556691, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(-1715556691, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-5.<anonymous> (RemoteItem.kt:290)")
            // This is a copy of selectableItemLambda3 with its own group keys. Change both
            // together if they are meant to render the same way.
            val item = f0_2.v0(remotes)
            // Remembered no-op click handlers
            composer.V(1588020379)
            var cachedOnClick = composer.B()
            val composerCompanion = p_2.a
            if (cachedOnClick == composerCompanion.a()) {
                cachedOnClick = {}
                composer.t(cachedOnClick)
            }
            val onClick = cachedOnClick as Function0<Unit>
            composer.P()
            composer.V(1588021691)
            var cachedOnLongClick = composer.B()
            if (cachedOnLongClick == composerCompanion.a()) {
                cachedOnLongClick = {}
                composer.t(cachedOnLongClick)
            }
            val onLongClick = cachedOnLongClick as Function0<Unit>
            composer.P()
            RemoteItem(item, false, false, onClick, onLongClick, true, composer, 224688, 0)
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var buttonLambda6: Function2<p_2, Int, Unit> = r0.k_2.b(-1098007086, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(-1098007086, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-6.<anonymous> (RemoteItem.kt:289)")
            o8_2.c(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                RemoteItemComposables.getSelectableItemLambda5(),
                composer,
                12582912,
                0x7F
            )
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var gridItemsLambda7: Function2<p_2, Int, Unit> = r0.k_2.b(1722392108, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(1722392108, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-7.<anonymous> (RemoteItem.kt:307)")
            // Two columns. The single spacing value of 12 feeds both the vertical and horizontal
            // arrangement, and the padding is 16 on the call.
            val columns = b_2.a_2(2)
            val modifier = SizeKt.f(androidx.compose.ui.k_2.a, 0.0f, 1, null)
            val contentPadding = q1_2.e(i_2.j(16f))
            val arrangement = f_2.a
            val spacing = 12f
            val verticalSpacing = arrangement.p(i_2.j(spacing))
            val horizontalSpacing = arrangement.p(i_2.j(spacing))
            // The whole grid content lambda is stored once under this key and reused on later
            // passes. Because `remotes` is read inside it, each run of the content sees the list's
            // current value.
            composer.V(308174404)
            var cachedContent = composer.B()
            if (cachedContent == p_2.a.a()) {
                // Grid content: one RemoteItem per sample remote
                cachedContent = { grid: s0_2 ->
                    val list = remotes
                    val itemType: (HomeRemoteItem) -> Any? = { null }
                    grid.a(
                        list.size,
                        null,
                        null,
                        { index: Int -> itemType(list[index]) },
                        r0.k_2.b(-1117249557, true, object : Function4<u_2, Int, p_2, Int, Unit> {
                            override fun invoke(itemScope: u_2, index: Int, itemComposer: p_2, itemChanged: Int) {
                                var dirty: Int
                                // Bits 6 (0b110) of itemChanged are filled from U(itemScope) only
                                // when the caller left them unset: 4 or 2. Bits 0x30 are filled
                                // the same way from c(index): 32 or 16.
                                if ((itemChanged and 6) == 0) {
                                    dirty = (if (itemComposer.U(itemScope)) 4 else 2) or itemChanged
                                } else {
                                    dirty = itemChanged
                                }
                                if ((itemChanged and 0x30) == 0) {
                                    dirty = dirty or (if (itemComposer.c(index)) 32 else 16)
                                }
                                // 0x93 keeps bits 1, 2, 16 and 128, and 146 is 2|16|128. For
                                // example, dirty = 2|16|128 gives 146, so false is passed. Setting
                                // bit 1 gives 147, so true is passed. Only when p(...) returns
                                // true is the item drawn. Otherwise control falls through to K().
                                if (itemComposer.p((dirty and 0x93) != 146, dirty and 1)) {
                                    if (b0_2.m()) b0_2.q(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
                                    val item = list[index]
                                    // This outer V is closed by the P() just before the trace end.
                                    // The two inner V/P pairs must stay nested inside it.
                                    itemComposer.V(-1920206132)
                                    itemComposer.V(353705371)
                                    var cachedOnClick = itemComposer.B()
                                    val composerCompanion = p_2.a
                                    if (cachedOnClick == composerCompanion.a()) {
                                        cachedOnClick = {}
                                        itemComposer.t(cachedOnClick)
                                    }
                                    val onClick = cachedOnClick as Function0<Unit>
                                    itemComposer.P()
                                    itemComposer.V(353706971)
                                    var cachedOnLongClick = itemComposer.B()
                                    if (cachedOnLongClick == composerCompanion.a()) {
                                        cachedOnLongClick = {}
                                        itemComposer.t(cachedOnLongClick)
                                    }
                                    val onLongClick = cachedOnLongClick as Function0<Unit>
                                    itemComposer.P()
                                    // Every grid item gets its own pair of remembered no-op
                                    // handlers, with false as the sixth argument and 28080, 32 as
                                    // the trailing values.
                                    RemoteItem(item, false, false, onClick, onLongClick, false, itemComposer, 28080, 32)
                                    itemComposer.P()
                                    if (b0_2.m()) b0_2.p()
                                    return
                                }
                                itemComposer.K()
                            }
                        }) as Function4<u_2, Int, p_2, Int, Unit>
                    )
                }
                composer.t(cachedContent)
            }
            val content = cachedContent as Function1<s0_2, Unit>
            composer.P()
            // 1772592, 6, 916 are passed with this argument order. Reordering or adding arguments
            // means these values must be kept in step.
            androidx.compose.foundation.lazy.grid.i_2.c(columns, modifier, null, contentPadding, false, verticalSpacing, horizontalSpacing, null, false, null, content, composer,
                1772592, 6, 916)
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var buttonLambda8: Function2<p_2, Int, Unit> = r0.k_2.b(-608406617, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(-608406617, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-8.<anonymous> (RemoteItem.kt:306)")
            // Reads gridItemsLambda7 through its getter at invoke time, like the other wrappers.
            o8_2.c(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                RemoteItemComposables.getGridItemsLambda7(),
                composer,
                12582912,
                0x7F
            )
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var gridItemsLambda9: Function2<p_2, Int, Unit> = r0.k_2.b(-670387430, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(-670387430, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-9.<anonymous> (RemoteItem.kt:335)")
            // Same layout as gridItemsLambda7: 2 columns, 16 padding, 12 spacing. Only the group
            // keys differ, so layout edits should be mirrored there.
            val columns = b_2.a_2(2)
            val modifier = SizeKt.f(androidx.compose.ui.k_2.a, 0.0f, 1, null)
            val contentPadding = q1_2.e(i_2.j(16f))
            val arrangement = f_2.a
            val spacing = 12f
            val verticalSpacing = arrangement.p(i_2.j(spacing))
            val horizontalSpacing = arrangement.p(i_2.j(spacing))
            composer.V(-971661594)
            var cachedContent = composer.B()
            if (cachedContent == p_2.a.a()) {
                // Grid content: one RemoteItem per sample remote
                cachedContent = { grid: s0_2 ->
                    val list = remotes
                    val itemType: (HomeRemoteItem) -> Any? = { null }
                    grid.a(
                        list.size,
                        null,
                        null,
                        { index: Int -> itemType(list[index]) },
                        r0.k_2.b(-1117249557, true, object : Function4<u_2, Int, p_2, Int, Unit> {
                            override fun invoke(itemScope: u_2, index: Int, itemComposer: p_2, itemChanged: Int) {
                                var dirty: Int
                                if ((itemChanged and 6) == 0) {
                                    dirty = (if (itemComposer.U(itemScope)) 4 else 2) or itemChanged
                                } else {
                                    dirty = itemChanged
                                }
                                if ((itemChanged and 0x30) == 0) {
                                    dirty = dirty or (if (itemComposer.c(index)) 32 else 16)
                                }
                                if (itemComposer.p((dirty and 0x93) != 146, dirty and 1)) {
                                    if (b0_2.m()) b0_2.q(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
                                    val item = list[index]
                                    itemComposer.V(-381008022)
                                    itemComposer.V(-1674853059)
                                    var cachedOnClick = itemComposer.B()
                                    val composerCompanion = p_2.a
                                    if (cachedOnClick == composerCompanion.a()) {
                                        cachedOnClick = {}
                                        itemComposer.t(cachedOnClick)
                                    }
                                    val onClick = cachedOnClick as Function0<Unit>
                                    itemComposer.P()
                                    itemComposer.V(-1674851459)
                                    var cachedOnLongClick = itemComposer.B()
                                    if (cachedOnLongClick == composerCompanion.a()) {
                                        cachedOnLongClick = {}
                                        itemComposer.t(cachedOnLongClick)
                                    }
                                    val onLongClick = cachedOnLongClick as Function0<Unit>
                                    itemComposer.P()
                                    RemoteItem(item, false, false, onClick, onLongClick, false, itemComposer, 28080, 32)
                                    itemComposer.P()
                                    if (b0_2.m()) b0_2.p()
                                    return
                                }
                                itemComposer.K()
                            }
                        }) as Function4<u_2, Int, p_2, Int, Unit>
                    )
                }
                composer.t(cachedContent)
            }
            val content = cachedContent as Function1<s0_2, Unit>
            composer.P()
            androidx.compose.foundation.lazy.grid.i_2.c(columns, modifier, null, contentPadding, false, verticalSpacing, horizontalSpacing, null, false, null, content, composer,
                1772592, 6, 916)
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    @JvmField
    var buttonLambda10: Function2<p_2, Int, Unit> = r0.k_2.b(-52837825, false, object : Function2<p_2, Int, Unit> {
        override fun invoke(composer: p_2, changed: Int) {
            if ((changed and 3) == 2 && composer.i()) {
                composer.K()
                return
            }
            if (b0_2.m()) b0_2.q(-52837825, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.components.ComposableSingletons\$RemoteItemKt.lambda-10.<anonymous> (RemoteItem.kt:334)")
            // Wraps gridItemsLambda9 with the same o8_2.c arguments as the other wrappers. Only
            // the content lambda differs.
            o8_2.c(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                RemoteItemComposables.getGridItemsLambda9(),
                composer,
                12582912,
                0x7F
            )
            if (b0_2.m()) b0_2.p()
        }
    }) as Function2<p_2, Int, Unit>

    /**
     * The getters return the current field value, so they reflect any reassignment of the var
     * fields.
     */
    fun getBadgeLambda(): Function3<f2_2, p_2, Int, Unit> = badgeLambda

    fun getMenuIconLambda(): Function2<p_2, Int, Unit> = menuIconLambda

    fun getSelectableItemLambda3(): Function2<p_2, Int, Unit> = selectableItemLambda3

    fun getSelectableItemLambda5(): Function2<p_2, Int, Unit> = selectableItemLambda5

    fun getGridItemsLambda7(): Function2<p_2, Int, Unit> = gridItemsLambda7

    fun getGridItemsLambda9(): Function2<p_2, Int, Unit> = gridItemsLambda9
}
