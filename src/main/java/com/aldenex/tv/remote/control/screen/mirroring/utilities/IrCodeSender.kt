package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.content.Context
import android.hardware.ConsumerIrManager

/**
 * Sends one code of a code set through the phone's IR emitter. A code is "38000,c1,c2,…": the
 * carrier frequency in Hz, then the on/off durations in carrier cycles, which ConsumerIrManager
 * takes in microseconds (c × 1 000 000 / frequency).
 */
object IrCodeSender {

    /** False when the phone has no emitter or the code is not in that form; nothing is sent then. */
    fun send(context: Context, code: String): Boolean {
        val manager = context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
        if (manager == null || !manager.hasIrEmitter()) return false
        val numbers = code.split(',').map { it.trim().toIntOrNull() ?: return false }
        if (numbers.size < 2) return false
        val frequency = numbers.first()
        val pattern = numbers.drop(1).map { (it * 1_000_000L / frequency).toInt() }.toIntArray()
        manager.transmit(frequency, pattern)
        return true
    }
}
