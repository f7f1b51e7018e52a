/*
 * Data types for TV apps; AppItem also serves as the active app in ConnectedDeviceInfo.
 */
package model

import com.elrorel.remotecontrol.api.model.MainTvAppType

/** An app of a smart TV: its kind and, when the TV reported it, the installed app. */
data class AppEntry(
    val type: MainTvAppType,
    val item: AppItem?,
)

data class AppItem(
    val id: String,
    val name: String,
)
