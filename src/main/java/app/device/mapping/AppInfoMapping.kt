/*
 * Converts ConnectSDK app and launch-session objects into AppItem models, treating a null or empty
 * id as invalid. Invalid objects map to null rather than being dropped, and toAppList pairs each
 * main-app key with its possibly null item.
 */
package app.device.mapping

import com.connectsdk.core.AppInfo
import com.connectsdk.service.sessions.LaunchSession
import com.elrorel.remotecontrol.api.model.MainTvAppType
import model.AppEntry
import model.AppItem

/**
 * Maps ConnectSDK app/session objects into app domain models.
 */

fun AppInfo.isValid(): Boolean = !id.isNullOrEmpty()

/**
 * A launch session is valid only when appId is neither null nor empty.
 */
fun LaunchSession.isValid(): Boolean = !appId.isNullOrEmpty()

/**
 * Keeps every map entry, so an invalid AppInfo yields an AppEntry whose item is null.
 */
fun Map<MainTvAppType, AppInfo>.toAppList(): List<AppEntry> =
    map { (main, appInfo) ->
        AppEntry(
            type = main,
            item = appInfo.toAppItem()
        )
    }

/**
 * A null or empty name falls back to the id; for example, id "tv.app" with name "" gives the name
 * "tv.app".
 */
fun AppInfo.toAppItem(): AppItem? =
    if (isValid()) {
        AppItem(
            id = id,
            name = name?.takeIf { it.isNotEmpty() } ?: id
        )
    } else null

/**
 * Follows the same rules as toAppItem, but reads appId and appName from the session.
 */
fun LaunchSession.toSessionItem(): AppItem? =
    if (isValid()) {
        AppItem(
            id = appId,
            name = appName?.takeIf { it.isNotEmpty() } ?: appId
        )
    } else null
