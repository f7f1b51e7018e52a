/*
 * The stages of a speed test, listed in the order a run passes through them.
 */
package com.aldenex.tv.remote.control.domain.speedtest.state

/**
 * Where a speed test stands. NOT_READY until the client and the nearest server are known; the
 * three testing states follow each other; FINISHED holds the results.
 */
enum class SpeedTestState {
    NOT_READY,
    READY,
    TESTING_PING,
    TESTING_DOWNLOAD,
    TESTING_UPLOAD,
    FINISHED
}
