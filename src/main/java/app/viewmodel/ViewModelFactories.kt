package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.v0_2
import app.viewmodel.factory.ViewModelFactoryWrapper

@Composable
fun defaultViewModelFactory(
    owner: v0_2,
): ViewModelProvider.Factory? {
    // Owners without a default factory get null instead of a wrapped factory, so callers must
    // handle a missing factory.
    return if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelFactoryWrapper.wrap(
            AndroidCompositionLocals_androidKt.d().current,
            owner.defaultViewModelProviderFactory,
        )
    } else {
        null
    }
}
