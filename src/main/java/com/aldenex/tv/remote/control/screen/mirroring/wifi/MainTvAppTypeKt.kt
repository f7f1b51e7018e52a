/*
 * Maps each TV app type to the fixed label shown for it, using a when that covers every case.
 */
package com.aldenex.tv.remote.control.screen.mirroring.wifi

import com.elrorel.remotecontrol.api.model.MainTvAppType

fun MainTvAppType.displayName(): String =
    when (this) {
        MainTvAppType.SETTINGS -> "Settings"
        MainTvAppType.BROWSER -> "Browser"
        MainTvAppType.YOUTUBE -> "YouTube"
        MainTvAppType.NETFLIX -> "Netflix"
        MainTvAppType.PRIME_VIDEO -> "prime video"
        MainTvAppType.DISNEY_PLUS -> "Disney+"
        MainTvAppType.APPLE_TV -> "Apple TV"
        MainTvAppType.HULU -> "Hulu"
        MainTvAppType.HBO_MAX -> "HBO max"
        MainTvAppType.PEACOCK -> "peacock"
        MainTvAppType.PARAMOUNT_PLUS -> "Paramount+"
    }
