/*
 * Shows a modal bottom sheet with a gradient column and rounded top corners, holding a custom
 * header above the caller's content, and removes it from composition once it is closed. A system
 * dismiss request, such as a scrim tap, back press or swipe, runs the local dismiss. The header's
 * close button instead runs in a coroutine: it calls onCancel, waits for the hide animation, then
 * clears the visibility flag. Visibility is kept in saveable state, so a closed sheet stays hidden
 * when state is restored.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import app.theme.ppGradient1
import app.theme.ppGradient2
import app.theme.scrimColor

import com.aldenex.tv.remote.control.screen.mirroring.ui.components.CustomDragHeader

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {

    // With skipPartiallyExpanded set to true, the sheet opens straight to fully expanded and has
    // no half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val scope = rememberCoroutineScope()
    // Starts as true; once it is false the ModalBottomSheet leaves composition, and nothing here
    // sets it back.
    val visible = rememberSaveable { mutableStateOf(true) }

    // Tells the caller first, then drops the sheet at once without awaiting any hide animation.
    fun dismiss() {
        onCancel()
        visible.value = false
    }
    if (visible.value) {
        ModalBottomSheet(
            onDismissRequest = { dismiss() },
            sheetState = sheetState,
            scrimColor = MaterialTheme.colorScheme.scrimColor,
            dragHandle = null
        ) {
            // The caller's modifier is applied after the full width and the gradient background,
            // so any padding it adds sits inside the gradient.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(MaterialTheme.colorScheme.ppGradient1, MaterialTheme.colorScheme.ppGradient2)
                        ),
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .then(modifier),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header hides the sheet first, then leaves composition like dismiss().
                CustomDragHeader(
                    onClose = {
                        scope.launch {
                            // onCancel runs before the animation starts, and sheetState.hide()
                            // suspends until the slide-out ends, so visible is cleared only after
                            // the sheet is off screen.
                            onCancel()
                            sheetState.hide()
                            visible.value = false
                        }
                    }
                )
                // The caller's content is laid out in ColumnScope below the header and centred
                // horizontally.
                content()
            }
        }
    }
}
