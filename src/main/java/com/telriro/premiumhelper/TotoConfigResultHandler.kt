/*
 * Failure handler for the Toto config request. It marks the step finished in the startup tracker
 * and sets the shared BooleanRef, held by whoever created it, to false.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.PHResult

import kotlin.jvm.internal.Ref

internal class TotoConfigResultHandler(private val result: Ref.BooleanRef) : (PHResult.Failure) -> Unit {
    override fun invoke(it: PHResult.Failure) {
        StartupPerformanceTracker.getInstance().onTotoConfigFinished()
        result.element = false
    }
}
