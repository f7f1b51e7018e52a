// Stands for the IR library's command (AndroidInfraRed's transmit info, not served): one signal
// ready for the emitter, carrier frequency in Hz and on/off timings in microseconds, starting on.
package ircommand;

public class IrCommand {

    public final int frequency;
    public final int[] pattern;

    public IrCommand(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    /** "frequency,t1,t2,..." as the screens log and store the last code sent. */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder().append(frequency);
        for (int t : pattern) {
            s.append(',').append(t);
        }
        return s.toString();
    }
}
