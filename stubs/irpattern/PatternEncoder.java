// Stands for the IR library's pattern converter (AndroidInfraRed, not served): turns an IrPattern
// into the IrCommand the transmitter sends. ConsumerIrManager takes microseconds, so timings
// given in carrier cycles (PatternType.Cycles) become cycles * 1,000,000 / frequency, rounded:
// 21 cycles at 38,000 Hz are 553 microseconds. The one emitter behind this replacement takes
// microseconds whatever the transmitter type, so the type is only kept.
package irpattern;

import com.obd.infrared.transmit.TransmitterType;

import ircommand.IrCommand;

public class PatternEncoder {

    private final TransmitterType transmitterType;

    public PatternEncoder(TransmitterType transmitterType) {
        this.transmitterType = transmitterType;
    }

    public IrCommand encode(IrPattern irPattern) {
        int[] micros = new int[irPattern.timings.length];
        for (int i = 0; i < micros.length; i++) {
            micros[i] = (int) Math.round(irPattern.timings[i] * 1000000.0 / irPattern.frequency);
        }
        return new IrCommand(irPattern.frequency, micros);
    }
}
