/*
 * Passes the application and saved state handle unchanged to PremiumViewModel; this constructor
 * shape lets the default viewModels() factory build it.
 */
package com.telriro.premium.base.startLikePro

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.telriro.premium.base.PremiumViewModel

class StartLikeProViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    PremiumViewModel(application, savedStateHandle)
