/*
 * Holds composable lambdas for the RGBY bottom sheet, built from fixed arguments. sheetLambda
 * passes contentLambda to Surface as its content, and closeButtonLambda gives a close icon
 * labelled by the close string.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object RGBYBottomSheetComposables {
  val closeButtonLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, stringResource(R.string.close))
    }

  /**
   * Both callbacks are empty, so any tap in this sheet does nothing.
   */
  val contentLambda: @Composable () -> Unit = {
        RGBYBottomSheet(true, {  }, {  })
    }

  /**
   * Holds no content of its own, so editing contentLambda changes what this sheet shows.
   */
  val sheetLambda: @Composable () -> Unit = {
        Surface(content = contentLambda)
    }
}
