/*
 * Closed set of actions for the add IR remote flow, so a when over IrRemoteAction needs no else
 * branch.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

sealed class IrRemoteAction {
    data object `CheckConnections` : IrRemoteAction()

    data object `OpenBrandModels` : IrRemoteAction()

    data object `OpenBrands` : IrRemoteAction()

    /**
     * Carries the remote model to open.
     */
    data class `OpenIrRemote`(val `remote`: IrRemoteModel) : IrRemoteAction()

    data object `ShowAlreadyExist` : IrRemoteAction()

    data object `ShowConfigsFound` : IrRemoteAction()

    data object `ShowHappyMoment` : IrRemoteAction()

    /**
     * Carries the category and brand that the no-models case refers to.
     */
    data class `ShowNoModels`(val `category`: RemoteCategory, val `brand`: Brand) : IrRemoteAction()
}
