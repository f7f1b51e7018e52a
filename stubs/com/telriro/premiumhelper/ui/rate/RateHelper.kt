// Stand-in for the closed PremiumHelper SDK's rating helper: only the modes the app names.
package com.telriro.premiumhelper.ui.rate

object RateHelper {
    enum class RateMode { NONE, VALIDATE_INTENT, STARS }
}
