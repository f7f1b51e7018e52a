// Stands for the IR library's transmitter (AndroidInfraRed, com.obd.infrared, not served): a small
// replacement, written from the old IR screens' calls, that hands each IrCommand (carrier in Hz,
// on/off timings in microseconds) on to Android's ConsumerIrManager.
package infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.obd.infrared.transmit.TransmitterType;

import ircommand.IrCommand;

public class IrTransmitter {

    private final ConsumerIrManager manager;
    private TransmitterType type = TransmitterType.None;

    public IrTransmitter(Context context) {
        manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /** ConsumerIr when the phone has an IR emitter, else None. */
    public TransmitterType detectTransmitterType() {
        return manager != null && manager.hasIrEmitter() ? TransmitterType.ConsumerIr : TransmitterType.None;
    }

    /** Sets which emitter transmit uses; with None every transmit is dropped. */
    public void createTransmitter(TransmitterType transmitterType) {
        type = transmitterType;
    }

    /** ConsumerIrManager needs no session, so start and stop have nothing to open or close. */
    public void start() {
    }

    public void stop() {
    }

    public void transmit(IrCommand command) {
        if (type == TransmitterType.ConsumerIr) {
            manager.transmit(command.frequency, command.pattern);
        }
    }
}
