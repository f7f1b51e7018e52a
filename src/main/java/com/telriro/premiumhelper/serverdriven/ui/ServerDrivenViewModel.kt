/*
 * Builds the display state for a server-driven premium screen by merging the delegate's
 * offer-loading state with the layout from the layout manager. Collecting the offers flow starts
 * the offer load through onStart. Each combined emission becomes Empty when there is no layout, or
 * otherwise a state carrying the layout, price text and close/CTA callbacks. The result is shared
 * eagerly in viewModelScope and starts as Loading. A companion factory builds the view model from
 * the application context, the saved state handle and the helper's layout manager, and fails if
 * that manager is absent.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.telriro.premium.base.LoadState
import com.telriro.premium.base.PremiumOffers
import com.telriro.premium.base.PremiumOffersCoordinator
import com.telriro.premium.delegate.PremiumScreenArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.PriceFormatter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the server-driven premium screen.
 */
class ServerDrivenViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val layoutManager: ServerDrivenLayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(application, PriceFormatter(application), PremiumHelper.getInstance().configuration),
    private val coordinator: RelaunchCoordinator = PremiumHelper.getInstance().relaunchCoordinator,
    vmDelegateProvider: VMDelegateProvider = VMDelegateProvider(
        configuration = PremiumHelper.getInstance().configuration,
        application = application
    )
) : ViewModel() {

    /**
     * The delegate gets screen arguments read from the saved state handle and runs its work in
     * viewModelScope, so it lives as long as this view model.
     */
    val vmDelegate: PremiumVMDelegate<PremiumOffers> =
        vmDelegateProvider.createDelegate(
            viewModelScope,
            PremiumScreenArgs.fromSavedStateHandle(savedStateHandle),
        )

    /**
     * Declared above uiState so that it is already set when the eagerly started flow runs the
     * onStart block that reads it.
     */
    val startLikePro: Boolean = vmDelegate.screenType == PremiumScreenType.START_LIKE_PRO

    private val shouldRelaunch by lazy {
        coordinator.shouldRelaunch()
    }

    init {
        es.a_2.a.p("[SERVER_DRIVEN] init, ${hashCode()}")
    }

    /**
     * The combine call emits nothing until both the offers flow and the layout flow have produced
     * a value, so Loading stays visible until then.
     */
    val uiState: StateFlow<UiState> = combine(
        vmDelegate.offersState
            .onStart {
                // Passes two lambdas: one supplies product IDs and one turns the loaded result
                // into offers. Both get the same false flag and startLikePro.
                vmDelegate.loadOffers(
                    { premiumOffersCoordinator.getProductIds(false, startLikePro) },
                    { premiumOffers ->
                        premiumOffersCoordinator.buildOffers(premiumOffers, false, startLikePro)
                    }
                )
            },
        layoutManager.layout
    ) { state, layoutState ->
        es.a_2.a.a("[SERVER_DRIVEN] uiState: $state, layoutState.variables: ${layoutState?.j()}")
        if (layoutState != null) {
            // The price falls back to an empty string unless offers are Loaded, so while offers
            // are still loading the layout shows with price text "".
            val priceText = (state as? LoadState.Loaded)?.data?.priceText ?: ""
            UiState.PremiumJsonViewState(
                layoutWithVariables = layoutState,
                priceText = priceText,
                onCloseButtonClick = {
                    vmDelegate.close()
                },
                onCtaButtonClick = { activity ->
                    val offer = vmDelegate.offers.firstOrNull()
                    if (offer != null) {
                        // Only the first offer is ever purchased.
                        vmDelegate.purchase(offer, activity)
                    } else {
                        // With an empty offer list, the CTA closes the screen instead of starting
                        // a purchase.
                        vmDelegate.close()
                    }
                }
            )
        } else {
            es.a_2.a.q("[SERVER_DRIVEN] layoutState is null")
            UiState.Empty
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = UiState.Loading
    )

    companion object {
        fun createFactory(context: Context): ViewModelProvider.Factory =
            ViewModelFactory(context)

        private class ViewModelFactory(
            private val context: Context
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {

                // Uses the application context, so the view model never holds the caller's
                // activity.
                val application = context.applicationContext as Application
                val savedStateHandle = extras.createSavedStateHandle()
                // A missing layout manager throws IllegalArgumentException here, before any view
                // model is constructed.
                val layoutManager = PremiumHelper.getInstance().serverDrivenLayoutManager
                    ?: throw IllegalArgumentException("Required value was null.")

                // modelClass is not consulted. This factory always returns a
                // ServerDrivenViewModel.
                @Suppress("UNCHECKED_CAST")
                return ServerDrivenViewModel(
                    application = application,
                    savedStateHandle = savedStateHandle,
                    layoutManager = layoutManager
                ) as T
            }
        }
    }
}
