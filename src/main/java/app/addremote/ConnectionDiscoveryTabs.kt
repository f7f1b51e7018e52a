/*
 * Renders the connection-type selector from a flow holding the selected RemoteType. A click only
 * reports the type to onTabSelected, so the highlight changes once the caller updates the flow and
 * recomposition reads the new value.
 */
package app.addremote

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.customHighlight
import app.theme.text
import app.theme.wifiDialogSection
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Row of tab cells, one per connection type, each taking an equal share of the width.
 * Each cell is clickable and shows its label above a 3dp underline; both are colored
 * according to whether that type is the currently selected tab.
 */
@Composable
fun ConnectionDiscoveryTabs(
  tab: StateFlow<RemoteType>,
  onTabSelected: (RemoteType) -> Unit,
) {
  // Current tab, collected as Compose state.
  val combined = tab.collectAsStateWithLifecycle().value
  // Remembered so the map is built once per composition. mapOf keeps insertion order, so the WIFI
  // tab sits on the left and the IR_BLASTER tab on the right.
  val options = remember {
    mapOf(
      RemoteType.WIFI to R.string.via_wi_fi,
      RemoteType.IR_BLASTER to R.string.via_ir_blaster,
    )
  }
  Row(Modifier.fillMaxWidth()) {
    // Only types in this map get a tab, so if the flow holds any other RemoteType, no tab is
    // highlighted.
    options.forEach { (type, nameRes) ->
      val isSelected = type == combined
      // With two entries, each weight-1 column gets half of the row.
      Column(
        modifier = Modifier
          .weight(1f)
          .clickable { onTabSelected(type) },
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The label has 10dp of horizontal padding and 13dp of vertical padding.
        Text(
          text = stringResource(nameRes),
          modifier = Modifier.padding(10.dp, 13.dp),
          color = if (isSelected) MaterialTheme.colorScheme.customHighlight else MaterialTheme.colorScheme.text,
          fontSize = 16.sp,
          fontWeight = FontWeight.Medium,
        )
        // The underline fills its column's weighted width, and an unselected underline takes the
        // section color rather than disappearing.
        Spacer(
          modifier = Modifier
            .fillMaxWidth()
            .height(3.dp)
            .background(
              color = if (isSelected) MaterialTheme.colorScheme.customHighlight
              else MaterialTheme.colorScheme.wifiDialogSection,
            ),
        )
      }
    }
  }
}
