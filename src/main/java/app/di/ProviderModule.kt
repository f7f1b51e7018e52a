package app.di

import android.content.Context
import providers.ProviderStore

class ProviderModule {

    fun provideStore(
        appContext: Context
    ): ProviderStore {
        // Each call creates a separate ProviderStore over the given context.
        return ProviderStore(appContext)
    }
}
