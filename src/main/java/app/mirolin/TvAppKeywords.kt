/*
 * Maps each MainTvAppType to lowercase keyword strings, several giving a joined full name followed
 * by shorter forms.
 */
package app.mirolin

import com.elrorel.remotecontrol.api.model.MainTvAppType

fun MainTvAppType.ids(): List<String> {
    // With no else branch, Kotlin rejects this when unless every MainTvAppType constant has a
    // case.
    return when (this) {
        MainTvAppType.SETTINGS ->
            listOf("settings")

        MainTvAppType.BROWSER ->
            listOf("browser")

        MainTvAppType.YOUTUBE ->
            listOf("youtube")

        MainTvAppType.NETFLIX ->
            listOf("netflix")

        MainTvAppType.PRIME_VIDEO ->
            listOf("primevideo", "amazon", "prime")

        MainTvAppType.DISNEY_PLUS ->
            listOf("disneyplus", "disney")

        MainTvAppType.APPLE_TV ->
            listOf("appletv", "apple")

        MainTvAppType.HULU ->
            listOf("hulu")

        MainTvAppType.HBO_MAX ->
            listOf("hbomax", "hbo")

        MainTvAppType.PEACOCK ->
            listOf("peacocktv", "peacock")

        // Only this list also holds a dotted package-style identifier among its keywords.
        MainTvAppType.PARAMOUNT_PLUS ->
            listOf("paramountplus", "com.cbs.app.tv.android.athena", "paramount")
    }
}
