/*
 * Renders a search screen for infrared remote models: a text field that reports every edit through
 * onQueryChanged, and below it an area that shows a loader, the list of matching remotes, or a
 * not-found message. The composable holds no state of its own; the query, results, loading flag,
 * brand text and empty-state flag all come from the caller, which does the filtering.
 * addRemoteItems fills the LazyColumn with one row per remote and sends taps back through
 * onRemoteSelected.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.AsyncImage

import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.SearchItem

import app.theme.accentColor
import app.theme.bodyTextStyle
import app.theme.customError
import app.theme.itemBg
import app.theme.searchTextStyle
import app.theme.subText
import app.theme.text

/**
 * A non-null brand plays two roles: it is shown under the field as supporting text and it switches
 * the field into its error look. A non-null brand also suppresses the not-found message further
 * down.
 */
@Composable
fun GlobalSearchScreen(
    searchQuery: String,
    imageLoader: ImageLoader,
    brand: String?,
    onQueryChanged: (String) -> Unit,
    filteredRemotes: List<IrRemoteModel>,
    onRemoteSelected: (IrRemoteModel) -> Unit,
    isLoading: Boolean,
    showEmptyState: Boolean
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The field's error state depends only on brand being non-null, not on the query text. The
        // container colour is itemBg in every state, so the background stays the same while the
        // indicator, supporting text and cursor colours change.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onQueryChanged,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            textStyle = searchTextStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            },
            placeholder = {
                Text(text = "Search")
            },
            supportingText = {
                brand?.let { Text(text = it, style = bodyTextStyle) }
            },
            isError = brand != null,
            colors = OutlinedTextFieldDefaults.colors().copy(
                unfocusedContainerColor = MaterialTheme.colorScheme.itemBg,
                focusedContainerColor = MaterialTheme.colorScheme.itemBg,
                errorContainerColor = MaterialTheme.colorScheme.itemBg,
                disabledContainerColor = MaterialTheme.colorScheme.itemBg,
                errorIndicatorColor = MaterialTheme.colorScheme.customError,
                focusedIndicatorColor = MaterialTheme.colorScheme.accentColor,
                unfocusedIndicatorColor = Color.Green,
                disabledIndicatorColor = Color.Green,
                focusedLeadingIconColor = MaterialTheme.colorScheme.subText,
                unfocusedLeadingIconColor = MaterialTheme.colorScheme.subText,
                errorLeadingIconColor = MaterialTheme.colorScheme.subText,
                disabledLeadingIconColor = MaterialTheme.colorScheme.subText,
                focusedPlaceholderColor = MaterialTheme.colorScheme.subText,
                unfocusedPlaceholderColor = MaterialTheme.colorScheme.subText,
                errorPlaceholderColor = MaterialTheme.colorScheme.subText,
                disabledPlaceholderColor = MaterialTheme.colorScheme.subText,
                focusedTextColor = MaterialTheme.colorScheme.text,
                unfocusedTextColor = MaterialTheme.colorScheme.text,
                errorTextColor = MaterialTheme.colorScheme.text,
                errorSupportingTextColor = MaterialTheme.colorScheme.customError,
                cursorColor = MaterialTheme.colorScheme.accentColor
            )
        )
        // weight(1f) gives this box all the height left under the text field, so the loader and
        // the not-found message are centred in that remaining space.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The branches are checked in order, so at most one of them shows. The loader needs
            // both the loading flag and a non-blank query. For example, with isLoading true and a
            // query of only spaces, the code falls through to the list check and shows any remotes
            // already supplied.
            if (isLoading && searchQuery.isNotBlank()) {
                // The loader drawable goes through the caller's imageLoader rather than
                // painterResource. It fills the box height inside 8dp of padding.
                AsyncImage(
                    model  = R.drawable.circular_loader,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxHeight().padding(8.dp)
                )
            } else if (filteredRemotes.isNotEmpty()) {
                // This branch is reached only when the loader branch did not apply and
                // filteredRemotes has at least one entry.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                ) {
                    addRemoteItems(
                        list = filteredRemotes,
                        onRemoteSelected = onRemoteSelected
                    )
                }
            } else if (showEmptyState && searchQuery.isNotBlank() && brand == null) {
                // Reached only with an empty result list, showEmptyState true, a non-blank query
                // and a null brand. When none of the three branches apply, the box is left blank.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The dark or light image is chosen from the system theme setting, not from
                    // any theme the app itself applies.
                    Image(
                        painter = painterResource(
                            if(isSystemInDarkTheme())
                                R.drawable.ic_brand_not_found_dark
                            else
                                R.drawable.ic_brand_not_found_light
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
            }
        }
    }
}

/**
 * Declared as a LazyListScope extension so it can be called from inside any lazy list's content
 * block. It emits one item per remote in list order.
 */
fun LazyListScope.addRemoteItems(
    list: List<IrRemoteModel>,
    onRemoteSelected: (IrRemoteModel) -> Unit,
) {
    // With key set to null, items are identified by their position in the list. The index is also
    // passed to SearchItem.
    itemsIndexed(
        items = list,
        key = null
    ) { index, model ->
        SearchItem(
            remote = model,
            index = index,
            onClick = { onRemoteSelected.invoke(model) },
        )
        // This spacer follows every row, including the last one.
        Spacer(Modifier.height(4.dp))
        // A divider is drawn only between rows. For three remotes (lastIndex 2), rows 0 and 1 get
        // a divider and row 2 does not. A single remote gets none.
        if (index < list.lastIndex) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            )
        }
    }
}
