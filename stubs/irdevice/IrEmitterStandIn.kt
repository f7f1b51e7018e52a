// Stand-in for the phone's IR emitter (a device): under Robolectric it takes the place of Android's
// ConsumerIrManager, says an emitter is present, and records each transmit (carrier frequency and
// on/off pattern) so a run can read what was sent. It sends nothing. Registered for every run in
// src/test/resources/robolectric.properties.
package irdevice

import android.content.Context
import android.hardware.ConsumerIrManager
import android.util.Log
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(ConsumerIrManager::class)
class IrEmitterStandIn {

    @RealObject
    private lateinit var manager: ConsumerIrManager

    /** One transmit as the emitter got it. */
    data class Transmit(val carrierFrequency: Int, val pattern: List<Int>)

    @Implementation
    protected fun __constructor__(context: Context) {}

    @Implementation
    fun hasIrEmitter(): Boolean = true

    @Implementation
    fun getCarrierFrequencies(): Array<ConsumerIrManager.CarrierFrequencyRange> =
        arrayOf(manager.CarrierFrequencyRange(30000, 60000))

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        synchronized(sent) { sent.add(Transmit(carrierFrequency, pattern.toList())) }
        Log.i("IrEmitter", "transmit $carrierFrequency Hz, ${pattern.size} timings: ${pattern.take(8)}")
    }

    companion object {
        /** Every transmit since the last [clear], oldest first. */
        @JvmStatic
        val sent = mutableListOf<Transmit>()

        @JvmStatic
        fun clear() = synchronized(sent) { sent.clear() }
    }
}
