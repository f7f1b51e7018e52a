package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R

// Singleton composable lambdas used by RemoteItem and its previews.
object RemoteItemComposables {

    // The badge icon gets a fixed size of 10.
    val badgeLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_default_pin),
            contentDescription = stringResource(R.string.default_remote),
            modifier = Modifier.size(10.dp)
        )
    }

    // The same icon call as the badge, but rotated by 90 degrees in place of a fixed size.
    val menuIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_three_dots),
            contentDescription = stringResource(R.string.menu),
            modifier = Modifier.rotate(90.0f)
        )
    }

    // Only the first of remotes is shown here. The grid lambdas below show the whole list.
    val singleItemLambda: @Composable () -> Unit = {
        RemoteItem(remotes.first(), false, false, {}, {}, true)
    }

    val singleItemSurfaceLambda: @Composable () -> Unit = {
        Surface(content = singleItemLambda)
    }

    // This is a copy of singleItemLambda. Change both together if they are meant to render
    // the same way.
    val secondSingleItemLambda: @Composable () -> Unit = {
        RemoteItem(remotes.first(), false, false, {}, {}, true)
    }

    val secondSingleItemSurfaceLambda: @Composable () -> Unit = {
        Surface(content = secondSingleItemLambda)
    }

    // Two columns, 16 dp around the grid and 12 dp between tiles.
    val itemGridLambda: @Composable () -> Unit = {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(remotes) { item ->
                RemoteItem(item, false, false, {}, {})
            }
        }
    }

    val itemGridSurfaceLambda: @Composable () -> Unit = {
        Surface(content = itemGridLambda)
    }

    val secondItemGridLambda: @Composable () -> Unit = {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(remotes) { item ->
                RemoteItem(item, false, false, {}, {})
            }
        }
    }

    // Wraps secondItemGridLambda the same way as the other wrappers. Only the content lambda differs.
    val secondItemGridSurfaceLambda: @Composable () -> Unit = {
        Surface(content = secondItemGridLambda)
    }
}
