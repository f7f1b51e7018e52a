/*
 * Defines the two bottom sheet kinds, one with a do-not-show-again flag.
 */
package app.usagetracker.ui

sealed class BottomSheetType {
    data object Plain : BottomSheetType()
    data class WithDoNotShowAgainOption(val doNotShowAgain: Boolean) : BottomSheetType()
}
