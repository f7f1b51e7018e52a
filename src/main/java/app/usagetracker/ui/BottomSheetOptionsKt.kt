/*
 * Reads the do-not-show-again flag of a bottom sheet type.
 */
package app.usagetracker.ui

/**
 * Null for Plain or a null receiver.
 */
val BottomSheetType?.doNotShowAgainValue: Boolean?
    get() = (this as? BottomSheetType.WithDoNotShowAgainOption)?.doNotShowAgain
