/*
 * Forwards each close offering emission unchanged to handleOfferingState, which shows the spinner,
 * adds the paywall or runs failure handling.
 */
package com.dalneren.cut.paste.photo.fenteno

import io.fenteno.ext.PLYPresentation
import kotlinx.coroutines.flow.FlowCollector

internal class TertiaryOfferingCollector(
    private val activity: PLYOfferingActivity
) : FlowCollector<Resource<PLYPresentation>>{
    override suspend fun emit(value: Resource<PLYPresentation>) {
        activity.handleOfferingState(value)
    }
}
