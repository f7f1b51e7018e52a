/*
 * Kinds of app a TV can open; each LaunchApp command maps here by name.
 */
package com.elrorel.remotecontrol.api.model

/** The apps a smart TV remote offers to open. */
enum class MainTvAppType {
    SETTINGS, BROWSER, YOUTUBE, NETFLIX, PRIME_VIDEO, DISNEY_PLUS, APPLE_TV, HULU, HBO_MAX, PEACOCK, PARAMOUNT_PLUS
}
