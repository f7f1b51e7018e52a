package app.ui.dialogs

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.q1_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material3.c0_2
import androidx.compose.material3.c_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.h0_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.m2_2
import androidx.compose.material3.n2_2
import androidx.compose.material3.o8_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n5_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.e_2
import androidx.compose.ui.node.ComposeUiNode
import b0.g_2
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import app.theme.AppColors
import app.theme.AppTypography
import v1.i_2

/**
 * Confirmation dialog. The close icon, the "No" button and the confirm button all end by calling
 * onDismissRequest, so the caller only has to hide the dialog there.
 */
fun ConfirmDefaultDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit, composer: p_2, changed: Int) {
  val restartComposer: p_2 = composer.h(194938177)
  var dirty: Int = changed
  // A zero in bits 1-2 (mask 6) means the caller sent no state for onDismissRequest, so it is
  // worked out here: 4 if D reports a change, otherwise 2.
  if ((changed and 6) == 0) {
    dirty = changed or (if (restartComposer.D(onDismissRequest)) 4 else 2)
  }
  // The same applies to onConfirm in bits 4-5 (mask 48), giving 32 for changed or 16 for
  // unchanged.
  if ((changed and 48) == 0) {
    dirty = dirty or (if (restartComposer.D(onConfirm)) 32 else 16)
  }
  // Skip when neither callback changed and the composer allows skipping.
  if ((dirty and 19) == 18 && restartComposer.i()) {
    restartComposer.K()
  } else {
    if (b0_2.m()) {
      b0_2.q(194938177, dirty, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.dialogs.ConfirmDefaultDialog (ConfirmDefaultDialog.kt:41)")
    }
    c_2.c(onDismissRequest, null, null, r0.k_2.d(-1669913477, true, { dialogComposer: p_2, dialogChanged: Int ->
      if ((dialogChanged and 3) == 2 && dialogComposer.i()) {
        dialogComposer.K()
        return@d
      }
      if (b0_2.m()) {
        b0_2.q(-1669913477, dialogChanged, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.dialogs.ConfirmDefaultDialog.<anonymous> (ConfirmDefaultDialog.kt:46)")
      }
      val cardModifier = SizeKt.s(SizeKt.h(androidx.compose.ui.k_2.a, 0.0f, 1, null), i_2.j(280f), 0.0f, i_2.j(560f), 0.0f, 10, null)
      val shape: b0.f_2 = g_2.c(i_2.j(24f))
      val elevation: Float = i_2.j(6f)
      o8_2.c(cardModifier, shape, AppColors.getCardBg(e3_2.a.a(dialogComposer, e3_2.b), dialogComposer, 0), 0L, elevation, 0.0f, null, r0.k_2.d(-112133376, true, { contentComposer: p_2, contentChanged: Int ->
        if ((contentChanged and 3) == 2 && contentComposer.i()) {
          contentComposer.K()
          return@d
        }
        if (b0_2.m()) {
          b0_2.q(-112133376, contentChanged, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.dialogs.ConfirmDefaultDialog.<anonymous>.<anonymous> (ConfirmDefaultDialog.kt:54)")
        }
        val modifier = androidx.compose.ui.k_2.a
        val arrangement = androidx.compose.foundation.layout.f_2.a
        val top = arrangement.i()
        val alignment = e_2.a
        val measurePolicy = t_2.a(top, alignment.k(), contentComposer, 0)
        val compositeKeyHash: Int = m_2.b(contentComposer, 0).hashCode()
        val localMap = contentComposer.r()
        val materializedModifier = ComposedModifierKt.e(contentComposer, modifier)
        val nodeCompanion = ComposeUiNode.I8
        val factory = nodeCompanion.b()
        if (contentComposer.j() == null) {
          m_2.d()
        }
        contentComposer.H()
        if (contentComposer.f()) {
          contentComposer.E(factory)
        } else {
          contentComposer.s()
        }
        val updater: p_2 = n5_2.c(contentComposer)
        n5_2.i(updater, measurePolicy, nodeCompanion.d())
        n5_2.i(updater, localMap, nodeCompanion.f())
        n5_2.d(updater, compositeKeyHash, nodeCompanion.c())
        n5_2.g(updater, nodeCompanion.a())
        n5_2.i(updater, materializedModifier, nodeCompanion.e())
        val closeModifier = q1_2.r(androidx.compose.foundation.layout.x_2.a.c(modifier, alignment.j()), 0.0f, i_2.j(4f), i_2.j(2f), 0.0f, 9, null)
        val iconButtonColors = n2_2.a.c(contentComposer, n2_2.b)
        val theme = e3_2.a
        val themeStable: Int = e3_2.b
        val closeColors = m2_2.d(iconButtonColors, 0L, AppColors.getSubText(theme.a(contentComposer, themeStable), contentComposer, 0), 0L, 0L, 13, null)
        contentComposer.V(1883514889)
        // The cached close handler is rebuilt only when U flags onDismissRequest or the slot still
        // holds the p_2.a.a() marker. Otherwise the stored lambda is reused across recompositions.
        val dismissChanged: Boolean = contentComposer.U(onDismissRequest)
        var closeClick: Any? = contentComposer.B()
        if (dismissChanged || closeClick === p_2.a.a()) {
          closeClick = { onDismissRequest() }
          contentComposer.t(closeClick)
        }
        val closeOnClick = closeClick as () -> Unit
        contentComposer.P()
        val singletons = ConfirmDefaultDialogPreviews.instance
        val closeIcon = singletons.getCloseButtonIcon()
        q2_2.c(closeOnClick, closeModifier, false, closeColors, null, null, closeIcon, contentComposer, 1572864, 52)
        val fillWidth = SizeKt.h(modifier, 0.0f, 1, null)
        val largeSpacing = 16f
        // The 16 padding on all sides is also the gap above the buttons, and 8 separates title
        // from message and the two buttons. Keep them in step when restyling.
        val columnModifier = q1_2.n(fillWidth, i_2.j(largeSpacing))
        val centerHorizontally = alignment.g()
        val columnMeasurePolicy = t_2.a(arrangement.i(), centerHorizontally, contentComposer, 48)
        val columnKeyHash: Int = m_2.b(contentComposer, 0).hashCode()
        val columnLocalMap = contentComposer.r()
        val columnMaterializedModifier = ComposedModifierKt.e(contentComposer, columnModifier)
        val columnFactory = nodeCompanion.b()
        if (contentComposer.j() == null) {
          m_2.d()
        }
        contentComposer.H()
        if (contentComposer.f()) {
          contentComposer.E(columnFactory)
        } else {
          contentComposer.s()
        }
        val columnUpdater: p_2 = n5_2.c(contentComposer)
        n5_2.i(columnUpdater, columnMeasurePolicy, nodeCompanion.d())
        n5_2.i(columnUpdater, columnLocalMap, nodeCompanion.f())
        n5_2.d(columnUpdater, columnKeyHash, nodeCompanion.c())
        n5_2.g(columnUpdater, nodeCompanion.a())
        n5_2.i(columnUpdater, columnMaterializedModifier, nodeCompanion.e())
        val title: String = i1.f_2.a(R.string.set_default_remote, contentComposer, 6)
        val textAlign = u1.i_2.b
        val titleAlign: Int = textAlign.a()
        val titleStyle = AppTypography.getTitleStyle()
        l9_2.j(title, null, AppColors.getText(theme.a(contentComposer, themeStable), contentComposer, 0), null, 0L, null, null, null, 0L, null, u1.i_2.h(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, contentComposer, 0, 12582912, 130042)
        val smallSpacing = 8f
        k2_2.a(SizeKt.i(modifier, i_2.j(smallSpacing)), contentComposer, 6)
        val message: String = i1.f_2.a(R.string.this_remote_will_be_used_as_default, contentComposer, 6)
        val messageAlign: Int = textAlign.a()
        val bodyStyle = AppTypography.getBodyStyle()
        l9_2.j(message, null, AppColors.getSubText(theme.a(contentComposer, themeStable), contentComposer, 0), null, 0L, null, null, null, 0L, null, u1.i_2.h(messageAlign), 0L, 0, false, 0, 0, null, bodyStyle, contentComposer, 0, 12582912, 130042)
        k2_2.a(SizeKt.i(modifier, i_2.j(largeSpacing)), contentComposer, 6)
        val dismissModifier = SizeKt.i(SizeKt.h(modifier, 0.0f, 1, null), i_2.j(50f))
        val dismissColors = c0_2.d(d0_2.a.l(contentComposer, d0_2.r), 0L, AppColors.getText(theme.a(contentComposer, themeStable), contentComposer, 0), 0L, 0L, 13, null)
        contentComposer.V(-1503287896)
        // This handler is cached in its own group (-1503287896), separate from the close icon's
        // group, even though both only dismiss.
        val dismissButtonChanged: Boolean = contentComposer.U(onDismissRequest)
        var dismissClick: Any? = contentComposer.B()
        if (dismissButtonChanged || dismissClick === p_2.a.a()) {
          dismissClick = { onDismissRequest() }
          contentComposer.t(dismissClick)
        }
        val dismissOnClick = dismissClick as () -> Unit
        contentComposer.P()
        h0_2.g(dismissOnClick, dismissModifier, false, null, dismissColors, null, null, null, null, singletons.getNoButtonText(), contentComposer, 805306416, 492)
        k2_2.a(SizeKt.i(modifier, i_2.j(smallSpacing)), contentComposer, 6)
        val confirmModifier = SizeKt.h(modifier, 0.0f, 1, null)
        contentComposer.V(-1503267152)
        // The confirm handler calls both callbacks, so its cache must be keyed on both. Keying on
        // onConfirm alone would keep calling a stale onDismissRequest after the caller replaces
        // it.
        val confirmChanged: Boolean = contentComposer.U(onConfirm) or contentComposer.U(onDismissRequest)
        var confirmClick: Any? = contentComposer.B()
        if (confirmChanged || confirmClick === p_2.a.a()) {
          // onConfirm runs before onDismissRequest, so the confirm work happens while the dialog
          // is still shown.
          confirmClick = {
            onConfirm()
            onDismissRequest()
          }
          contentComposer.t(confirmClick)
        }
        val confirmOnClick = confirmClick as () -> Unit
        contentComposer.P()
        MainButton(confirmModifier, confirmOnClick, R.string.add_your_remote, false, contentComposer, 390, 8)
        // These two v() calls pair with the two H() node blocks above, the column first and then
        // the outer node. Adding or removing a node block must keep the counts equal.
        contentComposer.v()
        contentComposer.v()
        if (b0_2.m()) {
          b0_2.p()
        }
      }, dialogComposer, 54), dialogComposer, 12607494, 104)
      if (b0_2.m()) {
        b0_2.p()
      }
    }, restartComposer, 54), restartComposer, (dirty and 14) or 3072, 6)
    if (b0_2.m()) {
      b0_2.p()
    }
  }
  val endRestartGroup: c4_2? = restartComposer.k()
  // Re-invoked by the runtime when this group has to recompose.
  endRestartGroup?.a { restartedComposer: p_2, _: Int ->
    ConfirmDefaultDialog(onDismissRequest, onConfirm, restartedComposer, h3_2.a(changed or 1))
  }
}
