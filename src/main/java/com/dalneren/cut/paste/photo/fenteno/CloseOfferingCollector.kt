/*
 * Records on the activity whether the close offering currently holds a NORMAL presentation for the
 * close placement, so closing onboarding can chain into it.
 */
package com.dalneren.cut.paste.photo.fenteno

import com.telriro.fenteno.FentenoManager
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.PLYPresentationType
import kotlinx.coroutines.flow.FlowCollector

internal class CloseOfferingCollector(
    private val activity: PLYOfferingActivity
) : FlowCollector<Resource<PLYPresentation>> {
    override suspend fun emit(value: Resource<PLYPresentation>) {
        val state = value.data

        // Missing data resets the flag to false, so a later emission can switch a true flag back
        // off.
        activity.closeOfferingIsNormal = if (state != null) {
            state.placementId == FentenoManager.getCloseOfferingPlacementId() && state.type == PLYPresentationType.NORMAL
        } else {
            false
        }
    }
}
