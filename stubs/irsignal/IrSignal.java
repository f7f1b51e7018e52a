// Stands for the IR protocol builders the old screens call (an IrCommand builder library, not
// served): NEC, RC5 and RC6 frames written from the public protocol timings, as a carrier frequency
// and on/off timings counted in carrier cycles (the screens send them as PatternType.Cycles).
// Each factory takes the number of data bits and the data, sent most significant bit first.
package irsignal;

import java.util.ArrayList;
import java.util.List;

public class IrSignal {

    public final int frequency;
    /** On/off durations in carrier cycles, starting with on. */
    public final int[] timings;

    IrSignal(int frequency, List<Integer> timings) {
        this.frequency = frequency;
        this.timings = new int[timings.size()];
        for (int i = 0; i < this.timings.length; i++) {
            this.timings[i] = timings.get(i);
        }
    }

    /** Adds one on (mark) or off (space) period, joining it to the last one when the level repeats. */
    static void add(List<Integer> timings, boolean mark, int cycles) {
        // Even positions are marks. A space before any mark is dropped: a pattern starts on.
        boolean lastIsMark = timings.size() % 2 == 1;
        if (timings.isEmpty() && !mark) {
            return;
        }
        if (!timings.isEmpty() && lastIsMark == mark) {
            timings.set(timings.size() - 1, timings.get(timings.size() - 1) + cycles);
        } else {
            timings.add(cycles);
        }
    }

    static boolean bit(int data, int bitCount, int i) {
        return ((data >>> (bitCount - 1 - i)) & 1) == 1;
    }

    /** NEC at 38 kHz: 9 ms mark, 4.5 ms space, then per bit a 560 us mark and a 560 us (0) or 1690 us (1) space, and a closing mark. */
    public static class DefaultSignalFactory {
        public static IrSignal create(int bitCount, int data) {
            List<Integer> t = new ArrayList<>();
            add(t, true, 342);
            add(t, false, 171);
            for (int i = 0; i < bitCount; i++) {
                add(t, true, 21);
                add(t, false, bit(data, bitCount, i) ? 64 : 21);
            }
            add(t, true, 21);
            return new IrSignal(38000, t);
        }
    }

    /**
     * RC5 at 36 kHz, Manchester coded with 889 us halves (32 cycles): 1 is off then on, 0 is on then
     * off. A start bit 1 goes first, then the bitCount bits of data (for the usual 14-bit frame,
     * 13: field bit, toggle, 5 address and 6 command bits).
     */
    public static class Rc5Factory {
        public static IrSignal create(int bitCount, int data) {
            List<Integer> t = new ArrayList<>();
            add(t, false, 32);
            add(t, true, 32);
            for (int i = 0; i < bitCount; i++) {
                boolean one = bit(data, bitCount, i);
                add(t, !one, 32);
                add(t, one, 32);
            }
            return new IrSignal(36000, t);
        }
    }

    /**
     * RC6 at 36 kHz with a 444 us unit (16 cycles): a 6-unit mark and 2-unit space leader, a start
     * bit 1, then the bitCount bits of data (20 for mode 0: 3 mode bits, the toggle, 8 address and
     * 8 command bits). 1 is on then off, 0 off then on; the fourth bit (the toggle) is twice as long.
     */
    public static class Rc6Factory {
        public static IrSignal create(int bitCount, int data) {
            List<Integer> t = new ArrayList<>();
            add(t, true, 96);
            add(t, false, 32);
            add(t, true, 16);
            add(t, false, 16);
            for (int i = 0; i < bitCount; i++) {
                boolean one = bit(data, bitCount, i);
                int half = i == 3 ? 32 : 16;
                add(t, one, half);
                add(t, !one, half);
            }
            return new IrSignal(36000, t);
        }
    }
}
