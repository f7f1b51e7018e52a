/*
 * Draws the FAQ page as a column: a centred top bar above a lazily built list of question rows.
 * faqScreen owns which questions are open, as a list of indices, and gives each FaqList row a
 * Boolean from it plus a callback that toggles its index. FaqList keeps no state of its own and
 * only draws what it is given. The page argument opens one question and scrolls it to the top on
 * first composition. Back and the remove-ads action are passed straight up through onDismiss and
 * onConfirmClick.
 */
package app.faq.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.bg
import app.theme.bodyLarge
import app.theme.faqTextStyle
import app.theme.subText
import app.theme.text
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.FAQItem
import kotlinx.collections.immutable.ImmutableList

/**
 * The FAQ: a top bar (back, and the remove-ads crown unless the user is premium) over the
 * questions. The question at [page] starts open and scrolled to; a tap on a question opens or
 * closes its answers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun faqScreen(
    isRemoveAdsCard: Boolean,
    listOfItems: ImmutableList<FAQItem>,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit,
    page: Int = 0,
) {
    // Indices of the open questions, kept across recompositions and seeded with page, so that
    // question starts open. remember has no key, so a later change of page neither opens nor
    // closes anything. Several questions can be open at once.
    val expanded = remember { mutableStateListOf(page) }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.bg)
            .statusBarsPadding()
    ) {
        // The bar's colours come from the app's own roles so it matches the page background, and
        // its back button calls onDismiss.
        CenterAlignedTopAppBar(
            title = FaqComposables.faqTitleLambda,
            navigationIcon = { IconButton(onClick = onDismiss, content = FaqComposables.closeButtonLambda) },
            actions = {
                if (isRemoveAdsCard) {
                    // Drawn only while isRemoveAdsCard is true; a tap goes to onConfirmClick.
                    IconButton(onClick = onConfirmClick, content = FaqComposables.removeAdsLambda)
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.bg,
                titleContentColor = MaterialTheme.colorScheme.text,
                navigationIconContentColor = MaterialTheme.colorScheme.text
            )
        )
        // The initial index is read only when the list state is first created, so page scrolls the
        // list once. coerceIn turns a negative page into 0. Example: page = 3 starts with the item
        // at index 3 at the top, already open.
        LazyColumn(state = rememberLazyListState(initialFirstVisibleItemIndex = page.coerceIn(0, listOfItems.size))) {
            // Each row's toggle removes its index if present and adds it otherwise, so a tap on an
            // open question closes it and a tap on a closed one opens it. expanded is a snapshot
            // state list, so the change recomposes the rows that read it.
            itemsIndexed(listOfItems) { index, item ->
                FaqList(
                    item = item,
                    isLastQuestion = index == listOfItems.lastIndex,
                    onConfirmClick = { if (!expanded.remove(index)) expanded.add(index) },
                    expanded = index in expanded
                )
            }
        }
    }
}

/**
 * One question; its answers show while [expanded]. A tap on the question calls [onConfirmClick].
 * The last question has no divider under it.
 */
@Composable
fun FaqList(
    item: FAQItem,
    isLastQuestion: Boolean,
    onConfirmClick: () -> Unit,
    expanded: Boolean = true,
) {
    Column(Modifier.fillMaxWidth()) {
        // clickable comes before padding, so the whole padded row takes the tap, not only the
        // text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onConfirmClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the question the width left over after the arrow, so a long
            // question wraps instead of pushing the arrow off the row.
            Text(
                text = stringResource(item.question),
                style = bodyLarge,
                color = MaterialTheme.colorScheme.text,
                modifier = Modifier.weight(1f)
            )
            // Up arrow while open, down arrow while closed. With no content description, only the
            // question text is announced.
            Icon(
                imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.text
            )
        }
        if (expanded) {
            Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 14.dp)) {
                // Each answer is its own paragraph, in list order. An empty answers list leaves
                // only the bottom padding.
                item.answers.forEach { answer ->
                    Text(
                        text = stringResource(answer),
                        style = faqTextStyle,
                        color = MaterialTheme.colorScheme.subText
                    )
                }
            }
        }
        // Skipped for the last index, so the list ends without a trailing divider; a single
        // question gets none.
        if (!isLastQuestion) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
