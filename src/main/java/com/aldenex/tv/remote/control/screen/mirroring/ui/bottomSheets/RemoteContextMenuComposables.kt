/*
 * Holds composable lambdas for the remote context-menu bottom sheet, each calling it with fixed
 * arguments. There are two pairs: sheetLambda wraps contentLambda in a Surface, and
 * secondSheetLambda wraps secondContentLambda. Both content lambdas pass the same flag and four
 * empty callbacks, so the two sheets render alike.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object RemoteContextMenuComposables {
  val closeButtonLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, stringResource(R.string.close))
    }

  /**
   * All four callbacks are empty, so choosing any entry does nothing.
   */
  val contentLambda: @Composable () -> Unit = {
        RemoteContextMenuBottomSheet(true, {  }, {  }, {  }, {  })
    }

  val sheetLambda: @Composable () -> Unit = {
        Surface(content = contentLambda)
    }

  /**
   * Its arguments match contentLambda exactly, but editing one does not change the other.
   */
  val secondContentLambda: @Composable () -> Unit = {
        RemoteContextMenuBottomSheet(true, {  }, {  }, {  }, {  })
    }

  /**
   * Works like sheetLambda, but is bound to secondContentLambda.
   */
  val secondSheetLambda: @Composable () -> Unit = {
        Surface(content = secondContentLambda)
    }
}
