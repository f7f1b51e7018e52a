/*
 * Shows a modal dialog reporting how many remotes were found for a brand and category, with a hint
 * on testing them and a button to add the remote. The caller owns visibility: the dialog stays up
 * while it is composed, so onDismissRequest must remove it from composition. A tap outside or back
 * press, the close icon and the main button all end in onDismissRequest. Only the main button also
 * calls onConfirm, before dismissing.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.cardBg
import app.theme.subText
import app.theme.text
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectModelDialog(
    count: Int,
    category: RemoteCategory,
    brand: Brand,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The context resolves the formatted headline and the category's display name, which is a
    // string resource id and not text.
    val context = LocalContext.current
    BasicAlertDialog(
        onDismissRequest = onDismissRequest
    ) {
        // The card fills the dialog's width but is held between 280 and 560 dp, so it neither
        // shrinks too small on narrow screens nor stretches on wide ones.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.cardBg,
            tonalElevation = 6.dp
        ) {
            Column {
                // Align.End pushes the close icon to the top-right corner of the outer column,
                // above the centred content. It uses the same onDismissRequest as a tap outside
                // the dialog.
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.End).padding(top = 4.dp, end = 2.dp),
                    colors = IconButtonDefaults.iconButtonColors().copy(contentColor = MaterialTheme.colorScheme.subText)
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = stringResource(id = R.string.close))
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The count, the brand's title and the resolved category name fill the
                    // resource's placeholders. For example, 3 with a brand titled "title" and
                    // DVD_PLAYER gives a message naming three remotes for that brand and DVD
                    // player.
                    Text(
                        text = context.getString(R.string.remotes_found_message, count, brand.title, context.getString(category.displayName)),
                        color = MaterialTheme.colorScheme.text,
                        textAlign = TextAlign.Center,
                        style = AppTypography.titleStyle
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.point_the_remote_towards_tv_and_tap_the_button_make_sure_box_responds),
                        color = MaterialTheme.colorScheme.subText,
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodyStyle
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // onConfirm runs first and onDismissRequest second, so a caller never has to
                    // hide the dialog inside its own confirm handler.
                    MainButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            onConfirm()
                            onDismissRequest()
                        },
                        labelRes = R.string.add_your_remote
                    )
                }
            }
        }
    }
}
