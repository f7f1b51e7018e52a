/*
 * Chooses a ViewModel factory for a composable. An owner with a default factory gets a
 * HiltViewModelFactory built from the current Context and that default, and any other owner gets
 * null.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.hilt.navigation.HiltViewModelFactory

@Composable
fun defaultViewModelFactory(
    owner: ViewModelStoreOwner,
): ViewModelProvider.Factory? {
    return if (owner is HasDefaultViewModelProviderFactory) {
        HiltViewModelFactory(
            LocalContext.current,
            owner.defaultViewModelProviderFactory,
        )
    } else {
        null
    }
}
