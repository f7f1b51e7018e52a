// Stands for the IR library's pattern (AndroidInfraRed, not served): a carrier frequency in Hz and
// timings in the unit its PatternType names, before PatternEncoder makes an IrCommand of it.
package irpattern;

import com.obd.infrared.patterns.PatternType;

public class IrPattern {

    public final PatternType type;
    public final int frequency;
    public final int[] timings;

    public IrPattern(PatternType type, int frequency, int[] timings) {
        this.type = type;
        this.frequency = frequency;
        this.timings = timings;
    }
}
