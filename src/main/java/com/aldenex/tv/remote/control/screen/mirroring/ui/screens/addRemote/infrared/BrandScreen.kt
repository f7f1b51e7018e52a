/*
 * Draws the brand step of adding an IR remote: a search field whose text the caller owns, and
 * under it either the given brands as tappable rows or a not-found picture and message. The
 * composable keeps no state of its own. Each keystroke goes out through onQueryChanged, and the
 * caller must pass back both the new query and the filtered brands. A tapped row reports its brand
 * through onBrandSelected.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.bodyTextStyle
import app.theme.searchTextStyle
import app.theme.subText
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BrandRow

/** The category's brands under a search field; no match shows the not-found state. */
@Composable
fun BrandScreen(
    query: String,
    onQueryChanged: (String) -> Unit,
    brands: List<Brand>,
    onBrandSelected: (Brand) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The field is fully controlled: it shows only the query passed in, so typing appears to
        // do nothing unless onQueryChanged feeds the new text back.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChanged,
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            textStyle = searchTextStyle,
            placeholder = BrandScreenSingletons.searchHint,
            leadingIcon = BrandScreenSingletons.searchIcon,
            singleLine = true,
        )
        // The not-found state needs both an empty list and a non-blank query. With a blank query,
        // an empty list just renders an empty LazyColumn, so whitespace-only input such as "  "
        // never shows not-found.
        if (brands.isEmpty() && query.isNotBlank()) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The picture follows the system dark-theme setting as read by
                // isSystemInDarkTheme, choosing between the dark and light drawables.
                Image(
                    painter = painterResource(
                        if (isSystemInDarkTheme()) R.drawable.ic_brand_not_found_dark
                        else R.drawable.ic_brand_not_found_light
                    ),
                    contentDescription = stringResource(R.string.not_found)
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.brand_not_found),
                    color = MaterialTheme.colorScheme.subText,
                    textAlign = TextAlign.Center,
                    style = bodyTextStyle
                )
            }
        } else {
            LazyColumn {
                // Each row's click closes over its own brand, so the callback receives the tapped
                // item even while the list is being refiltered.
                items(brands) { brand ->
                    BrandRow(brand = brand, onClick = { onBrandSelected(brand) })
                }
            }
        }
    }
}
