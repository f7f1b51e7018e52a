/*
 * Converts the catalogue's text IR codes into the microsecond pattern that
 * ConsumerIrManager.transmit takes. There are two forms: cycle counts with the frequency in front,
 * or raw durations with the frequency passed separately.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared

import android.hardware.ConsumerIrManager
import kotlin.math.roundToInt

/**
 * Sends a code in the catalogue's "frequency,cycles..." form: the carrier frequency in Hz, then
 * each on/off duration counted in carrier cycles. The emitter takes microseconds, so at 38000 Hz a
 * count of 342 becomes 342 * 1000000 / 38000 = 9000 us.
 */
fun ConsumerIrManager.transmitCycles(code: String) {
    val values = code.split(',').map { it.trim().toInt() }
    val frequency = values.first()
    // Rounded to the nearest microsecond: at 38000 Hz one cycle is about 26.3 us, so 21 cycles
    // give 552.6 and 553 is sent.
    transmit(frequency, values.drop(1).map { (it * 1_000_000.0 / frequency).roundToInt() }.toIntArray())
}

/**
 * Sends a code in the AC sets' raw form: every on/off duration already in microseconds, at the
 * given carrier frequency.
 */
fun ConsumerIrManager.transmitRaw(code: String, frequency: Int) {
    transmit(frequency, code.split(',').map { it.trim().toInt() }.toIntArray())
}
