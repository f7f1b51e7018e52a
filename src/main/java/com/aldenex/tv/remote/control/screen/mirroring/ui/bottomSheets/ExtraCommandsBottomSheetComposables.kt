/*
 * Holds ready-made composable lambdas for the extra-commands bottom sheet, each built from fixed
 * arguments rather than state. sheetLambda nests commandListLambda inside a Surface, so the list
 * draws on the Surface's background; closeButtonLambda stands alone as a close icon.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object ExtraCommandsBottomSheetComposables {
  /**
   * The close string resource is the icon's content description, which accessibility services read
   * aloud.
   */
  val closeButtonLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, stringResource(R.string.close))
    }

  /**
   * List(4) builds each label from its index, giving "Command 0" through "Command 3"; both
   * trailing callbacks are empty, so interactions do nothing.
   */
  val commandListLambda: @Composable () -> Unit = {
        val commands = List(4) { "Command $it" }
        ExtraCommandsBottomSheet(true, commands, {  }, {  })
    }

  val sheetLambda: @Composable () -> Unit = {
        Surface(content = commandListLambda)
    }
}
