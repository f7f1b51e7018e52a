/*
 * Lists the two premium screen variants, matching the start-like-pro and relaunch screens.
 */
package com.telriro.premium.delegate

enum class PremiumScreenType {
    START_LIKE_PRO,
    RELAUNCH
}
