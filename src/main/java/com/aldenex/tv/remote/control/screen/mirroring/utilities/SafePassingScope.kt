/*
 * Extension that wraps a ViewModel's viewModelScope with asSafeScope and returns the result as a
 * plain CoroutineScope.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrorel.remotecontrol.api.util.coroutine.asSafeScope
import kotlinx.coroutines.CoroutineScope

fun ViewModel.safePassingScope(): CoroutineScope = viewModelScope.asSafeScope()
