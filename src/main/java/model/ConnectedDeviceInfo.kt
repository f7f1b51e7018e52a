package model

/** What a connected smart TV is running. */
data class ConnectedDeviceInfo(
    val isRunning: Boolean,
    val activeApps: List<AppEntry>,
    val activeApp: AppItem?,
    val appsLoading: Boolean,
)
