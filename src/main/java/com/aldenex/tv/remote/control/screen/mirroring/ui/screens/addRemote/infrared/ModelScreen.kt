/*
 * Shows a padded vertical list of numbered model rows for one category and brand. When a row is
 * tapped, its zero-based index goes to onModelSelected. The number of rows comes only from
 * modelCount.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BrandRemoteRow

@Composable
fun ModelScreen(
    category: RemoteCategory,
    brand: Brand,
    uiStateName: String,
    modelCount: Int,
    onModelSelected: (Int) -> Unit
) {
    // The horizontal padding applies to both the spacer and the list, since both sit inside this
    // column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        // Leaves a 12 dp gap above the first row, in addition to the 12 dp spacing between rows.
        Spacer(modifier = Modifier.height(12.dp))

        // LazyColumn composes only the rows on screen, so a large modelCount does not build every
        // row at once.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Row labels are one-based but the callback gets the zero-based index: with modelCount
            // 3 the labels read 1, 2, 3, and tapping "2" passes 1.
            items(modelCount) { index ->
                BrandRemoteRow(
                    category = category,
                    brand = brand,
                    remoteName = "${index + 1}", index = index, onClick = { onModelSelected(index) }
                )
            }

        }
    }

}
