/*
 * Provides noOp, a top-level function that does nothing and returns Unit.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

fun noOp() = Unit
