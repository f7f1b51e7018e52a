package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.AppTypography
import app.theme.mainButtonBlue
import app.theme.text
import app.theme.textCol

/**
 * Five composable lambdas, each built once. cardContentLambda uses plusIconLambda and
 * secondCardPreviewSurfaceLambda uses secondCardPreviewLambda, and each reads it only inside its
 * content body.
 */
object AddRemoteCardComposables {
    /**
     * Lambda1: Plus icon inside the BorderedButton
     **/
    // The icon is sized 24 inside the 32 button set where BorderedButton is called, which leaves 8
    // of slack around it.
    val plusIconLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = stringResource(R.string.add_your_remote),
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            tint = MaterialTheme.colorScheme.textCol
        )
    }

    /**
     * Lambda2: Content of the ElevatedCard
     **/
    val cardContentLambda: @Composable ColumnScope.() -> Unit = {
        // spaceConstraint feeds the start and top padding, the box padding and the row's clip
        // shape, so changing it moves all four.
        val spaceConstraint = 8.dp
        // Column holding the button, the spacer and the label row
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = spaceConstraint, top = spaceConstraint, end = 5.dp, bottom = 16.dp)
        ) {
            // Box around the add button
            Box(modifier = Modifier.padding(spaceConstraint)) {
                BorderedButton(
                    modifier = Modifier.size(32.dp),
                    shape = CircleShape,
                    backgroundColor = MaterialTheme.colorScheme.mainButtonBlue,
                    content = plusIconLambda
                )
            }

            // The weighted spacer stays a direct child of the column, between the box and the
            // row, and pushes the label to the bottom.
            Spacer(modifier = Modifier.weight(1.0f))

            // Row with the add-devices label
            Row(
                modifier = Modifier.clip(RoundedCornerShape(spaceConstraint)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.add_devices),
                    modifier = Modifier.padding(start = 2.dp),
                    color = MaterialTheme.colorScheme.text,
                    style = AppTypography.labelStyle
                )
            }
        }
    }

    /**
     * Lambda3: AddRemoteCard with an empty action
     */
    // A single 16 value pads the column that holds the card.
    val cardPreviewLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            AddRemoteCard(onClick = { })
        }
    }

    /**
     * Lambda4: AddRemoteCard with an empty action
     */
    val secondCardPreviewLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            AddRemoteCard(onClick = { })
        }
    }

    /**
     * Wraps secondCardPreviewLambda, so the second preview's column and card render inside a Surface.
     */
    val secondCardPreviewSurfaceLambda: @Composable () -> Unit = {
        Surface(content = secondCardPreviewLambda)
    }
}
