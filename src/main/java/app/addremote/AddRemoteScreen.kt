package app.addremote

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.q1_2
import androidx.compose.foundation.layout.t1_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.material3.c7_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.l9_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.n5_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.w4_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.r1_2
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.InspectionModeKt
import androidx.navigation.compose.NavHostKt
import androidx.navigation.compose.s_2
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsBannerKt
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared.AddIrRemoteTabKt
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.AddMinoVexTab
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets.ShowConnectBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components.ConnectDeviceTopBar
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.faq.FAQActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner.RemoteControlACActivity
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ActivityUtilsKt
import com.aldenex.tv.remote.control.screen.mirroring.utilities.DeviceUtils
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PermissionHelper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumUtils
import fm.u_2
import app.theme.AppColors
import kotlinx.coroutines.flow.n_2
import kotlinx.coroutines.flow.x_2
import kotlinx.coroutines.flow.y_2
import l6.b1_2
import l6.d1_2
import l6.e0_2
import l6.g1_2
import l6.j1_2
import l6.s1_2
import l6.v1_2
import l6.y0_2
import um.l_2
import um.q_2
import v1.i_2

fun AddRemoteScreen(composer: p_2, changed: Int) {
    val restartComposer = composer.h(-714582378)
    if (changed == 0 && restartComposer.i()) {
        restartComposer.K()
    } else {
        if (b0_2.m()) {
            b0_2.q(-714582378, changed, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteScreen (AddRemoteScreen.kt:48)")
        }
        restartComposer.V(1058560105)
        var remoteTypeValue = restartComposer.B()
        val composerAttrs = p_2.a
        if (remoteTypeValue == composerAttrs.a()) {
            // The selection starts on WIFI to match the NavHost start route. The flow is created
            // only when the stored value equals composerAttrs.a(), so later recompositions keep
            // the user's selection.
            remoteTypeValue = y_2.a(RemoteType.WIFI)
            restartComposer.t(remoteTypeValue)
        }
        val remoteTypeState = remoteTypeValue as n_2<RemoteType>
        restartComposer.P()
        restartComposer.V(1058562291)
        var sheetShowingValue = restartComposer.B()
        if (sheetShowingValue == composerAttrs.a()) {
            // This flag starts from PremiumUtils.isPremium(), not from any sheet. It reaches
            // AddRemoteScreenContent as isInspection, where true hides the AdsBanner, so premium
            // users never see the banner on this screen.
            sheetShowingValue = w4_2.i(PremiumUtils.INSTANCE.isPremium(), null, 2, null)
            restartComposer.t(sheetShowingValue)
        }
        val sheetShowingState = sheetShowingValue as f2_2<Boolean>
        restartComposer.P()
        val context: Context = restartComposer.n(AndroidCompositionLocals_androidKt.d())
        // This may be null when the context has no activity. Every startActivity call in this file
        // uses ?., so the clicks then do nothing.
        val activity: Activity? = ActivityUtilsKt.findActivity(context)
        restartComposer.V(1058567696)
        var sheetOpenValue = restartComposer.B()
        if (sheetOpenValue == composerAttrs.a()) {
            // This flag is set once from PermissionHelper.isGranted(context). While it is false,
            // the FAQ button always opens page 0 whatever tab is selected. The WIFI tab reads it
            // and can change it through onSheetChange.
            sheetOpenValue = w4_2.i(PermissionHelper.INSTANCE.isGranted(context), null, 2, null)
            restartComposer.t(sheetOpenValue)
        }
        val sheetOpenState = sheetOpenValue as f2_2<Boolean>
        restartComposer.P()
        val navController: g1_2 = s_2.a(arrayOf<s1_2>(), restartComposer, 0)
        val sheetOpen = isSheetVisible(sheetShowingState)
        restartComposer.V(1058574171)
        // sheetOpenState is not a key because it is built once above and keeps its identity.
        // onFaqClicked reads its value at click time, not at composition.
        val changedFaq = restartComposer.D(activity) or restartComposer.D(remoteTypeState)
        var faqValue = restartComposer.B()
        if (changedFaq || faqValue == composerAttrs.a()) {
            // The lambda defers all reads to the click. A stale remoteType or flag value is never
            // baked in, even though only activity and remoteTypeState are keys.
            faqValue = { onFaqClicked(activity, remoteTypeState, sheetOpenState) }
            restartComposer.t(faqValue)
        }
        val onFaqClick = faqValue as um.a_2<u_2>
        restartComposer.P()
        restartComposer.V(1058588574)
        val changedType = restartComposer.D(remoteTypeState) or restartComposer.D(navController)
        var typeValue = restartComposer.B()
        if (changedType || typeValue == composerAttrs.a()) {
            typeValue = { type: RemoteType ->
                selectRemoteType(remoteTypeState, navController, type)
                u_2.a
            }
            restartComposer.t(typeValue)
        }
        val onTypeSelected = typeValue as l_2<RemoteType, u_2>
        restartComposer.P()
        AddRemoteScreenContent(remoteTypeState, onFaqClick, onTypeSelected, sheetOpen, r0.k_2.d(2131173476, true, { boxScope: androidx.compose.foundation.layout.s_2, composer2: p_2, i3: Int ->
            if ((i3 and 17) == 16 && composer2.i()) {
                composer2.K()
            } else {
                if (b0_2.m()) {
                    b0_2.q(2131173476, i3, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteScreen.<anonymous> (AddRemoteScreen.kt:77)")
                }
                val modifierCompanion = androidx.compose.ui.k_2.a
                val fillModifier = SizeKt.f(modifierCompanion, 0.0f, 1, null)
                val boxMeasurePolicy: j0_2 = androidx.compose.foundation.layout.n_2.i(e_2.a.o(), false)
                val compositeKeyHash = m_2.b(composer2, 0).hashCode()
                val localMap: n0_2 = composer2.r()
                val materializedModifier = ComposedModifierKt.e(composer2, fillModifier)
                val nodeCompanion = ComposeUiNode.I8
                val nodeFactory = nodeCompanion.b()
                if (composer2.j() == null) {
                    m_2.d()
                }
                composer2.H()
                if (composer2.f()) {
                    composer2.E(nodeFactory)
                } else {
                    composer2.s()
                }
                val updater = n5_2.c(composer2)
                n5_2.i(updater, boxMeasurePolicy, nodeCompanion.d())
                n5_2.i(updater, localMap, nodeCompanion.f())
                n5_2.d(updater, compositeKeyHash, nodeCompanion.c())
                n5_2.g(updater, nodeCompanion.a())
                n5_2.i(updater, materializedModifier, nodeCompanion.e())
                val navHostModifier = SizeKt.f(modifierCompanion, 0.0f, 1, null)
                composer2.V(-843762500)
                val changedGraph = composer2.D(remoteTypeState) or composer2.D(navController) or composer2.D(activity)
                var graphValue = composer2.B()
                if (changedGraph || graphValue == p_2.a.a()) {
                    // The graph lambda is rebuilt when remoteTypeState, navController or activity
                    // changes. sheetOpenState is left out because it keeps its identity for the
                    // whole composition.
                    graphValue = { navBuilder: d1_2 -> buildNavGraph(remoteTypeState, navController, sheetOpenState, activity, navBuilder) }
                    composer2.t(graphValue)
                }
                val graphBuilder = graphValue as l_2<d1_2, u_2>
                composer2.P()
                // The start route "WIFI" must match the initial remoteType value and the route
                // names in buildNavGraph, because navigateToRemoteType navigates by
                // RemoteType.name. Renaming an enum constant breaks both the route lookup and the
                // already-shown check.
                NavHostKt.q(navController, "WIFI", navHostModifier, null, null, null, null, null, null, null, graphBuilder, composer2, 384, 0, 1016)
                composer2.v()
                if (b0_2.m()) {
                    b0_2.p()
                }
            }
            u_2.a
        }, restartComposer, 54), restartComposer, 24576)
        if (b0_2.m()) {
            b0_2.p()
        }
    }
    val scope: c4_2? = restartComposer.k()
    // changed or 1 is never zero, so a restarted call never takes the skip branch at the top.
    if (scope != null) scope.a { composer3, i4 -> AddRemoteScreen(composer3, h3_2.a(changed or 1)) }
}

private fun buildNavGraph(remoteType: n_2<RemoteType>, navController: g1_2, sheetOpen: f2_2<Boolean>, activity: Activity?, navBuilder: d1_2): u_2 {
    androidx.navigation.compose.r_2.b(navBuilder, "WIFI", null, null, null, null, null, null, null, r0.k_2.b(-620807077, true, { animatedScope: androidx.compose.animation.b_2, entry: l6.w_2, composer3: p_2, changed3: Int ->
        if (b0_2.m()) {
            b0_2.q(-620807077, changed3, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddRemoteScreen.kt:84)")
        }
        val showSheet = isSheetShown(sheetOpen)
        composer3.V(-1512335380)
        val changedIr = composer3.D(remoteType) or composer3.D(navController)
        var irClickValue = composer3.B()
        if (changedIr || irClickValue == p_2.a.a()) {
            // IR_BLASTER can be reached from the tab row and from this callback. Setting
            // remoteType here keeps the tab row and the FAQ page choice in step with the shown
            // route.
            irClickValue = {
                remoteType.setValue(navigateToRemoteType(navController, RemoteType.IR_BLASTER))
                u_2.a
            }
            composer3.t(irClickValue)
        }
        val onIrClick = irClickValue as um.a_2<u_2>
        composer3.P()
        composer3.V(-1512329959)
        var sheetChangeValue = composer3.B()
        // This has no keys because it captures only sheetOpen, which is fixed when the enclosing
        // graph lambda is built.
        if (sheetChangeValue == p_2.a.a()) {
            sheetChangeValue = { shown: Boolean ->
                setSheetVisible(sheetOpen, shown)
                u_2.a
            }
            composer3.t(sheetChangeValue)
        }
        val onSheetChange = sheetChangeValue as l_2<Boolean, u_2>
        composer3.P()
        AddMinoVexTab(entry, null, showSheet, onIrClick, onSheetChange, composer3, ((changed3 shr 3) and 14) or 24576, 2)
        if (b0_2.m()) {
            b0_2.p()
        }
        u_2.a
    }), 254, null)
    androidx.navigation.compose.r_2.b(navBuilder, "IR_BLASTER", null, null, null, null, null, null, null, r0.k_2.b(1186269508, true, { animatedScope: androidx.compose.animation.b_2, entry: l6.w_2, composer3: p_2, changed3: Int ->
        if (b0_2.m()) {
            b0_2.q(1186269508, changed3, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddRemoteScreen.kt:97)")
        }
        composer3.V(-1512321744)
        val changedActivity = composer3.D(activity)
        var remoteClickValue = composer3.B()
        if (changedActivity || remoteClickValue == p_2.a.a()) {
            // This callback is rebuilt only when activity changes. If activity is null,
            // openIrRemote launches nothing.
            remoteClickValue = { model: IrRemoteModel -> openIrRemote(activity, model) }
            composer3.t(remoteClickValue)
        }
        val onRemoteSelected = remoteClickValue as l_2<IrRemoteModel, u_2>
        composer3.P()
        AddIrRemoteTabKt.AddIrRemoteTab(entry, onRemoteSelected, composer3, (changed3 shr 3) and 14)
        if (b0_2.m()) {
            b0_2.p()
        }
        u_2.a
    }), 254, null)
    return u_2.a
}

// Air conditioners get their own remote screen, every other category uses the generic one
private fun openIrRemote(activity: Activity?, irRemote: IrRemoteModel): u_2 {
    // The category is matched from the stored name. Anything that does not map to AC opens the
    // generic remote with IR_BLASTER as its type.
    if (RemoteCategory.Companion.fromString(irRemote.categoryName) == RemoteCategory.AC) {
        activity?.startActivity(RemoteControlACActivity.Companion.newIntent(activity, irRemote.remoteName, false))
    } else {
        activity?.startActivity(RemoteControlActivity.Companion.newIntent(activity, irRemote.remoteName, RemoteType.IR_BLASTER, false))
    }
    return u_2.a
}

private fun selectRemoteType(remoteType: n_2<RemoteType>, navController: g1_2, type: RemoteType) {
    remoteType.setValue(navigateToRemoteType(navController, type))
}

private fun isSheetVisible(state: f2_2<Boolean>): Boolean = state.getValue()

private fun isSheetShown(state: f2_2<Boolean>): Boolean = state.getValue()

private fun setSheetVisible(state: f2_2<Boolean>, value: Boolean) {
    state.setValue(value)
}

// Picks the FAQ page from the state flag and the selected tab
private fun onFaqClicked(activity: Activity?, remoteType: n_2<RemoteType>, sheetOpen: f2_2<Boolean>) {
    // This opens page 0 when the flag is false. Otherwise it opens 1 for WIFI and 3 for every
    // other type, including IR_BLASTER.
    if (!isSheetShown(sheetOpen)) {
        activity?.startActivity(FAQActivity.Companion.newIntent(activity, 0))
    } else if (remoteType.getValue() == RemoteType.WIFI) {
        activity?.startActivity(FAQActivity.Companion.newIntent(activity, 1))
    } else {
        activity?.startActivity(FAQActivity.Companion.newIntent(activity, 3))
    }
}

fun AddRemoteScreenContent(remoteType: x_2<RemoteType>, onFaqClick: um.a_2<u_2>, onTypeSelected: l_2<RemoteType, u_2>, isInspection: Boolean, content: q_2<androidx.compose.foundation.layout.s_2, p_2, Int, u_2>, composer: p_2, changed: Int) {
    val restartComposer = composer.h(124180729)
    var changedBits = changed
    if ((changed and 6) == 0) changedBits = changed or (if (restartComposer.D(remoteType)) 4 else 2)
    if ((changed and 48) == 0) changedBits = changedBits or (if (restartComposer.D(onFaqClick)) 32 else 16)
    if ((changed and 384) == 0) changedBits = changedBits or (if (restartComposer.D(onTypeSelected)) 256 else 128)
    if ((changed and 3072) == 0) changedBits = changedBits or (if (restartComposer.a(isInspection)) 2048 else 1024)
    if ((changed and 24576) == 0) changedBits = changedBits or (if (restartComposer.D(content)) 16384 else 8192)
    // Worked number: 9363 is bit 0 plus the low flag of each parameter's group
    // (1+2+16+128+1024+8192), and 9362 is the same without bit 0. The body is skipped only when
    // all five parameters were marked unchanged, bit 0 is clear and restartComposer.i() holds.
    if ((changedBits and 9363) == 9362 && restartComposer.i()) {
        restartComposer.K()
    } else {
        if (b0_2.m()) {
            b0_2.q(124180729, changedBits, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteScreenContent (AddRemoteScreen.kt:126)")
        }
        restartComposer.V(1834914080)
        // This flag is separate from the outer ones and starts false. Only the help box sets it
        // true, and only the sheet's dismiss callback sets it back to false.
        var sheetValue = restartComposer.B()
        if (sheetValue == p_2.a.a()) {
            sheetValue = w4_2.i(false, null, 2, null)
            restartComposer.t(sheetValue)
        }
        val sheetShowingState = sheetValue as f2_2<Boolean>
        restartComposer.P()
        c7_2.f(BackgroundKt.d(androidx.compose.ui.k_2.a, r1_2.b.g(), null, 2, null), null, r0.k_2.d(-1435366530, true, { composer2: p_2, i4: Int ->
            if ((i4 and 3) == 2 && composer2.i()) {
                composer2.K()
            } else {
                if (b0_2.m()) {
                    b0_2.q(-1435366530, i4, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteScreenContent.<anonymous> (AddRemoteScreen.kt:132)")
                }
                composer2.V(-1123772281)
                // The banner is left out in inspection mode as well as when the caller passes
                // true.
                val showBanner = !isInspection && !composer2.n(InspectionModeKt.a())
                composer2.P()
                if (showBanner) {
                    AdsBannerKt.AdsBanner(WindowInsetsPadding_androidKt.j(androidx.compose.ui.k_2.a), composer2, 0, 0)
                }
                if (b0_2.m()) {
                    b0_2.p()
                }
            }
            u_2.a
        }, restartComposer, 54), null, null, 0, 0L, 0L, null, r0.k_2.d(-1674335288, true, { paddingValues: t1_2, composer2: p_2, i4: Int ->
            var paddingChanged = i4
            if ((i4 and 6) == 0) paddingChanged = i4 or (if (composer2.U(paddingValues)) 4 else 2)
            // 19 is 1+2+16. 18 requires the 2 chosen above when composer2.U(paddingValues) is
            // false, plus 16, with bit 0 clear.
            if ((paddingChanged and 19) == 18 && composer2.i()) {
                composer2.K()
            } else {
                if (b0_2.m()) {
                    b0_2.q(-1674335288, paddingChanged, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.AddRemoteScreenContent.<anonymous> (AddRemoteScreen.kt:137)")
                }
                val modifierCompanion = androidx.compose.ui.k_2.a
                val paddingModifier = q1_2.r(q1_2.p(SizeKt.f(modifierCompanion, 0.0f, 1, null), i_2.j(16), 0.0f, 2, null), 0.0f, 0.0f, 0.0f, paddingValues.a(), 7, null)
                val alignmentCompanion = e_2.a
                val alignment = alignmentCompanion.g()
                val arrangement = f_2.a.c()
                val columnMeasurePolicy: j0_2 = androidx.compose.foundation.layout.t_2.a(arrangement, alignment, composer2, 54)
                val columnKeyHash = m_2.b(composer2, 0).hashCode()
                val columnLocalMap: n0_2 = composer2.r()
                val columnModifier = ComposedModifierKt.e(composer2, paddingModifier)
                val nodeCompanion = ComposeUiNode.I8
                val columnFactory = nodeCompanion.b()
                if (composer2.j() == null) {
                    m_2.d()
                }
                composer2.H()
                if (composer2.f()) {
                    composer2.E(columnFactory)
                } else {
                    composer2.s()
                }
                val columnUpdater = n5_2.c(composer2)
                n5_2.i(columnUpdater, columnMeasurePolicy, nodeCompanion.d())
                n5_2.i(columnUpdater, columnLocalMap, nodeCompanion.f())
                n5_2.d(columnUpdater, columnKeyHash, nodeCompanion.c())
                n5_2.g(columnUpdater, nodeCompanion.a())
                n5_2.i(columnUpdater, columnModifier, nodeCompanion.e())
                val columnScope = androidx.compose.foundation.layout.x_2.a
                ConnectDeviceTopBar(null, onFaqClick, composer2, 0, 1)
                composer2.V(870339704)
                // Without an IR blaster the tab row is not drawn. The WIFI tab's IR callback is
                // then the only way onto IR_BLASTER from this screen.
                if (DeviceUtils.hasTalvoLin(composer2.n(AndroidCompositionLocals_androidKt.d()))) {
                    RemoteTypeTabs(remoteType, onTypeSelected, composer2, 0)
                }
                composer2.P()
                val contentModifier = SizeKt.h(w_2.b(columnScope, modifierCompanion, 1.0f, false, 2, null), 0.0f, 1, null)
                val contentMeasurePolicy: j0_2 = androidx.compose.foundation.layout.n_2.i(alignmentCompanion.o(), false)
                val contentKeyHash = m_2.b(composer2, 0).hashCode()
                val contentLocalMap: n0_2 = composer2.r()
                val contentMaterialized = ComposedModifierKt.e(composer2, contentModifier)
                val contentFactory = nodeCompanion.b()
                if (composer2.j() == null) {
                    m_2.d()
                }
                composer2.H()
                if (composer2.f()) {
                    composer2.E(contentFactory)
                } else {
                    composer2.s()
                }
                val contentUpdater = n5_2.c(composer2)
                n5_2.i(contentUpdater, contentMeasurePolicy, nodeCompanion.d())
                n5_2.i(contentUpdater, contentLocalMap, nodeCompanion.f())
                n5_2.d(contentUpdater, contentKeyHash, nodeCompanion.c())
                n5_2.g(contentUpdater, nodeCompanion.a())
                n5_2.i(contentUpdater, contentMaterialized, nodeCompanion.e())
                val boxScope: androidx.compose.foundation.layout.s_2 = BoxScopeInstance.a
                content.invoke(boxScope, composer2, 6)
                composer2.v()
                composer2.V(870353649)
                var faqClickValue = composer2.B()
                if (faqClickValue == p_2.a.a()) {
                    faqClickValue = {
                        setSheetOpen(sheetShowingState, true)
                        u_2.a
                    }
                    composer2.t(faqClickValue)
                }
                val sheetClick = faqClickValue as um.a_2<u_2>
                composer2.P()
                // The clickable sits on the box that holds the help text, so a tap anywhere in
                // that box opens the connect sheet through the local flag.
                val helpModifier = SizeKt.z(ClickableKt.p(modifierCompanion, false, null, null, null, sheetClick, 15, null), null, false, 3, null)
                val helpMeasurePolicy: j0_2 = androidx.compose.foundation.layout.n_2.i(alignmentCompanion.o(), false)
                val helpKeyHash = m_2.b(composer2, 0).hashCode()
                val helpLocalMap: n0_2 = composer2.r()
                val helpMaterialized = ComposedModifierKt.e(composer2, helpModifier)
                val helpFactory = nodeCompanion.b()
                if (composer2.j() == null) {
                    m_2.d()
                }
                composer2.H()
                if (composer2.f()) {
                    composer2.E(helpFactory)
                } else {
                    composer2.s()
                }
                val helpUpdater = n5_2.c(composer2)
                n5_2.i(helpUpdater, helpMeasurePolicy, nodeCompanion.d())
                n5_2.i(helpUpdater, helpLocalMap, nodeCompanion.f())
                n5_2.d(helpUpdater, helpKeyHash, nodeCompanion.c())
                n5_2.g(helpUpdater, nodeCompanion.a())
                n5_2.i(helpUpdater, helpMaterialized, nodeCompanion.e())
                val alignedModifier = boxScope.a(modifierCompanion, alignmentCompanion.e())
                val verticalPadding = i_2.j(19)
                val textModifier = q1_2.o(alignedModifier, i_2.j(28), verticalPadding)
                val helpText = i1.f_2.a(R.string.need_help, composer2, 6)
                val materialTheme = e3_2.a
                val themeKey = e3_2.b
                val textColor = AppColors.textColor(materialTheme.a(composer2, themeKey), composer2, 0)
                val textAlign = u1.i_2.b.a()
                val textStyle = androidx.compose.ui.text.x_2.c(materialTheme.e(composer2, themeKey).C(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v1.w_2.f(18), null, null, null, 0, 0, null, 16646143, null)
                l9_2.j(helpText, textModifier, textColor, null, 0L, null, null, null, 0L, null, u1.i_2.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 130040)
                composer2.v()
                val showSheet = isSheetOpen(sheetShowingState)
                composer2.V(870378558)
                var sheetDismissValue = composer2.B()
                if (sheetDismissValue == p_2.a.a()) {
                    sheetDismissValue = {
                        setSheetOpen(sheetShowingState, false)
                        u_2.a
                    }
                    composer2.t(sheetDismissValue)
                }
                val sheetDismiss = sheetDismissValue as um.a_2<u_2>
                composer2.P()
                // The sheet is shown from the local flag read just above. Its dismiss callback is
                // the only place that clears that flag.
                ShowConnectBottomSheet(showSheet, remoteType, null, sheetDismiss, composer2, 3072, 4)
                composer2.v()
                if (b0_2.m()) {
                    b0_2.p()
                }
            }
            u_2.a
        }, restartComposer, 54), restartComposer, 805306758, 506)
        if (b0_2.m()) {
            b0_2.p()
        }
    }
    val scope: c4_2? = restartComposer.k()
    // Bit 0 is forced on here, so the 9362 test above always fails on a restart and the body runs.
    if (scope != null) scope.a { composer3, i5 -> AddRemoteScreenContent(remoteType, onFaqClick, onTypeSelected, isInspection, content, composer3, h3_2.a(changed or 1)) }
}

private fun isSheetOpen(state: f2_2<Boolean>): Boolean = state.getValue()

private fun setSheetOpen(state: f2_2<Boolean>, value: Boolean) {
    state.setValue(value)
}

// Switches to the tab's route unless it is already shown, popping back to the graph's start destination
internal fun navigateToRemoteType(navController: e0_2, tab: RemoteType): RemoteType {
    val currentEntry: y0_2? = navController.p()
    // If the current entry already has this tab's route, no navigation happens, so tapping the
    // shown tab adds no back stack entry. The tab is returned either way, so the caller's state
    // still ends up equal to it.
    if (currentEntry?.s() == tab.name) return tab
    navController.D(tab.name) { navOptions: j1_2 ->
        navigateWithPopUpTo(navController, navOptions)
    }
    return tab
}

/**
 * The pop target is worked out again from navController.r() on every tab switch rather than
 * captured once.
 */
private fun navigateWithPopUpTo(navController: e0_2, navigateOptions: j1_2): u_2 {
    navigateOptions.c(b1_2.j.d(navController.r()).n()) { popUpOptions: v1_2 ->
        setPopUpInclusive(popUpOptions)
    }
    navigateOptions.d(true)
    return u_2.a
}

private fun setPopUpInclusive(popUpOptions: v1_2): u_2 {
    popUpOptions.c(true)
    return u_2.a
}
