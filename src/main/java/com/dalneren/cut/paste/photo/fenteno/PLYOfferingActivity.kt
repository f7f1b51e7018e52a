/*
 * Hosts a paywall for one placement. onCreate resolves placementId and then collects the offering
 * flow that matches it, and a collector passes each emission to handleOfferingState to show
 * progress, add the built paywall view or take the failure path. For the onboarding placement it
 * also watches the close offering flow to set closeOfferingIsNormal. The CLOSE interceptor reads
 * that flag to choose between chaining to the close offering and leaving for the next screen.
 * Close and failure paths branch on placementId and isFromOnboarding, and finish reports
 * relaunch-sourced screens to the relaunch coordinator.
 */
package com.dalneren.cut.paste.photo.fenteno

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telriro.premiumhelper.OnboardingOffering
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.fenteno.FentenoManager
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationType
import io.fenteno.models.PLYPresentationPlan
import kotlinx.coroutines.launch

class PLYOfferingActivity : AppCompatActivity(), RelaunchCoordinator.PaywallScreen {

    private lateinit var placementId: String
    private lateinit var source: String

    private var isFromOnboarding = false
    private var plans: List<PLYPresentationPlan>? = null

    /**
     * Written only by CloseOfferingCollector and read by the CLOSE interceptor; stays false until
     * the close flow emits NORMAL data for the close placement.
     */
    internal var closeOfferingIsNormal = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ply_offering)

        // Must run before the observers below, since they branch on placementId.
        placementId = resolvePlacementId()

        // Marks onboarding as shown whether the placement came from the intent or from the
        // tracker.
        if (placementId == FentenoManager.getOnboardingPlacementId()) {
            OnboardingOffering.getTracker().markShown()
        }

        isFromOnboarding = intent?.getBooleanExtra("is_from_onboarding", false) == true
        // A missing source counts as relaunch, so finish will notify the relaunch coordinator.
        source = intent?.getStringExtra("source") ?: "relaunch"

        observePremiumOfferings()
        observeOnCloseOffering()
        setPaywallInterceptor()
    }

    override fun onResume() {
        super.onResume()

        // Set in onResume so the flags are reapplied each time the activity returns to the
        // foreground.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    // Uses the placement from the intent, otherwise picks one by the onboarding state
    private fun resolvePlacementId(): String {
        var id = intent.getStringExtra("fenteno_placement_id")

        // An empty extra is treated the same as a missing one.
        if (id.isNullOrEmpty()) {
            id = if (OnboardingOffering.getTracker().shouldShow()) {
                OnboardingOffering.getTracker().markScheduled()
                FentenoManager.getOnboardingPlacementId()
            } else {
                FentenoManager.getDefaultPlacementId()
            }
        }

        return id
    }

    private fun observeOnCloseOffering() {
        if (placementId == FentenoManager.getOnboardingPlacementId()) {
            lifecycleScope.launch {
                // Collects from creation until the lifecycle drops below CREATED, which cancels
                // the collection.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    FentenoManager.getInstance().getCloseOfferingFlow().collect(CloseOfferingCollector(activity = this@PLYOfferingActivity))
                }
            }
        }
    }

    private fun observePremiumOfferings() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each placement gets its own flow and collector; an ID matching none of the four
                // branches collects nothing, so handleOfferingState never runs.
                when (placementId) {
                    FentenoManager.getOnboardingPlacementId() -> FentenoManager.getInstance().getOnboardingOfferingFlow().collect(DefaultOfferingCollector(activity = this@PLYOfferingActivity))
                    FentenoManager.getDefaultPlacementId() -> FentenoManager.getInstance().getDefaultOfferingFlow().collect(FallbackOfferingCollector(activity = this@PLYOfferingActivity))
                    FentenoManager.getPremiumPlacementId() -> FentenoManager.getInstance().getPremiumOfferingFlow().collect(SecondaryOfferingCollector(activity = this@PLYOfferingActivity))
                    FentenoManager.getCloseOfferingPlacementId() -> FentenoManager.getInstance().getCloseOfferingFlow().collect(TertiaryOfferingCollector(activity = this@PLYOfferingActivity))
                }
            }
        }
    }

    private fun handleOfferingFailure() {
        // Onboarding failure skips the paywall and moves on, premium shows a toast before closing,
        // and any other placement just finishes.
        when (placementId) {
            FentenoManager.getOnboardingPlacementId() -> openNextScreen()
            FentenoManager.getPremiumPlacementId() -> {
                showFetchError()
                supportFinishAfterTransition()
            }
            else -> finish()
        }
    }

    private fun showFetchError() {
        Toast.makeText(this, R.string.error_while_fetching_the_offers, Toast.LENGTH_SHORT).show()
    }

    // Leaves the paywall for the main screen or the intro
    private fun openNextScreen() {
        val ph = PremiumHelper.getInstance()
        ph.getPreferences().setOnboardingComplete()
        // Logs true only when the last Success carried at least one plan; plans stays null if no
        // Success has arrived.
        val sentParam = !plans.isNullOrEmpty()
        ph.getAnalytics().logOfferingResult(sentParam)
        if (ph.isIntroComplete()) {
            startActivity(Intent(this, ph.getConfiguration().getAppConfig().mainActivityClass))
        } else {
            startActivity(Intent(this, ph.getConfiguration().getAppConfig().introActivityClass))
        }
        finish()
    }

    /**
     * Shared entry point for all four offering collectors; only a NORMAL or FALLBACK Success with
     * a buildable view puts a paywall on screen.
     */
    internal fun handleOfferingState(resource: Resource<PLYPresentation>) {
        when {
            resource is Resource.Loading -> {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            }
            resource is Resource.Error -> {
                handleOfferingFailure()
            }
            resource is Resource.Success -> {
                val presentation = resource.data
                // Stored before the type check so openNextScreen can log whether plans existed
                // even when no paywall is shown.
                plans = presentation?.plans

                // A Success with null data changes nothing on screen.
                presentation?.let { p ->
                    when (p.type) {
                        PLYPresentationType.NORMAL,
                        PLYPresentationType.FALLBACK -> {
                            val f = p.buildView(this)
                            // A null view counts as failure, and return leaves handleOfferingState
                            // without hiding the spinner.
                            if (f == null) {
                                handleOfferingFailure()
                                return
                            }

                            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.paywallFrame).visibility = View.VISIBLE
                            findViewById<FrameLayout>(R.id.paywallFrame).addView(f)
                        }
                        PLYPresentationType.DEACTIVATED -> {
                            // A deactivated close offering just closes the screen; any other
                            // deactivated placement takes its failure path, for example onboarding
                            // moves on to the next screen.
                            if (p.placementId == FentenoManager.getCloseOfferingPlacementId()) {
                                finish()
                            } else {
                                handleOfferingFailure()
                            }
                        }
                        else -> handleOfferingFailure()
                    }
                }
            }
        }
    }

    override fun finish() {
        // Runs for every finish call, including those from handleOfferingFailure and
        // openNextScreen.
        if (source == "relaunch") {
            val ph = PremiumHelper.getInstance()
            ph.getRelaunchCoordinator().onRelaunchScreenClosed()
        }
        super.finish()
    }

    private fun setPaywallInterceptor() {
        FentenoManager.getInstance().setPaywallActionInterceptor { info, action, parameters, processAction ->
            if (info?.activity != this) {
                return@setPaywallActionInterceptor
            }

            when(action) {
                PLYPresentationAction.CLOSE -> {
                    when (placementId) {
                        FentenoManager.getOnboardingPlacementId() -> {
                            OnboardingOffering.getTracker().markShown()
                            // If true, closing onboarding opens the close offering marked as
                            // coming from onboarding, and its own CLOSE then goes to
                            // openNextScreen.
                            if (closeOfferingIsNormal) {
                                FentenoManager.getInstance().showOffering(this, FentenoManager.getCloseOfferingPlacementId(), isFromOnboarding = true)
                            } else {
                                openNextScreen()
                            }
                        }
                        FentenoManager.getDefaultPlacementId() -> supportFinishAfterTransition()
                        FentenoManager.getCloseOfferingPlacementId() -> {
                            if (isFromOnboarding) {
                                openNextScreen()
                            } else {
                                supportFinishAfterTransition()
                            }
                        }
                        else -> {
                            FentenoManager.getInstance().showOffering(this, FentenoManager.getCloseOfferingPlacementId())
                            finish()
                        }
                    }

                    // The action is passed on with processAction(true) after the
                    // placement-specific step.
                    processAction(true)
                }
                else -> {
                    processAction(true)
                }
            }
        }
    }

    companion object
}
