package com.aldenex.tv.remote.control.screen.mirroring.utilities;

/**
 * Converts a space-separated hex IR code into a comma-separated list of decimal values.
 */
public class PayloadFormatter {

    /**
     * Example: "0000 006D 0000 0022 00AC 00AB" gives "38028,172,171,". Word 1 (0x6D = 109) becomes
     * 1000000 / (109 * 0.241246), about 38028.9, truncated. Words 2 and 3 are skipped, and every
     * value, the last included, is followed by a comma. Fewer than two words throws
     * ArrayIndexOutOfBoundsException. Doubled spaces yield empty words, which make parseInt throw.
     * Non-hex text, or hex above 7FFFFFFF, throws NumberFormatException.
     */
    public static String formatPayload(String payload) {
        // Word 1 holds the frequency reading; words from index 4 on are the hex pulse values
        String[] splitPayload = payload.split(" ");

        String frequencyReading = splitPayload[1];
        StringBuilder result = new StringBuilder();
        String pulseLengthInMicroseconds = convertHexReading(frequencyReading);
        result.append(pulseLengthInMicroseconds).append(",");

        for (int i = 4; i < splitPayload.length; i++) {
            String s = splitPayload[i];
            result.append(Integer.parseInt(s, 16)).append(",");
        }

        return result.toString();
    }

    public static String convertHexReading(String hexRead) {
        // A reading of 0 divides by zero in double arithmetic; the resulting Infinity casts to
        // Integer.MAX_VALUE rather than throwing.
        int i = Integer.parseInt(hexRead, 16);
        return Integer.valueOf((int) (1000000.0d / (((double) i) * 0.241246d))).toString();
    }
}
