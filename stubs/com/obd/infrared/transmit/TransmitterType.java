// Stands for the IR library's transmitter kind (AndroidInfraRed, com.obd.infrared, not served).
// This replacement knows one real emitter, Android's ConsumerIrManager, and "none".
package com.obd.infrared.transmit;

public enum TransmitterType {
    /** The phone's IR emitter through android.hardware.ConsumerIrManager. */
    ConsumerIr,
    /** No emitter: transmits are dropped. */
    None
}
