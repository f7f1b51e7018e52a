/*
 * Converts between 32-byte little-endian strings and Ed25519 field elements held as ten int limbs,
 * which alternate between 26 and 25 bits. decode reads each limb's bytes with load_3 or load_4,
 * shifts them to the limb's bit offset, then runs two carry passes to bring every limb back into
 * range. encode reduces a copy modulo 2^255-19 to its canonical value before packing the bytes, so
 * equal elements always encode the same way. isNegative depends on that canonical encoding.
 */
package net.i2p.crypto.eddsa.math.ed25519;

import net.i2p.crypto.eddsa.math.FieldElement;
import net.i2p.crypto.eddsa.math.Encoding;

/**
 * Encodes Ed25519 field elements as 32 little-endian bytes.
 */
public class Ed25519LittleEndianEncoding extends Encoding {

    /**
     * Reads three bytes little-endian. The result always lies in 0..2^24-1, so it is never
     * negative.
     */
    public static int load_3(byte[] in, int offset) {
        int result;
        // Masking with 0xFF undoes Java's sign extension of bytes, so byte -1 contributes 255 and
        // not -1.
        result = (in[offset] & 0xFF);
        result |= ((in[offset + 1]) & 0xFF) << 8;
        result |= ((in[offset + 2]) & 0xFF) << 16;
        return result;
    }

    /**
     * Reads four bytes little-endian. The long cast before the 24-bit shift keeps the top byte out
     * of the int sign bit.
     */
    public static long load_4(byte[] in, int offset) {
        long result;
        result = (in[offset] & 0xFF);
        result |= ((in[offset + 1]) & 0xFF) << 8;
        result |= ((in[offset + 2]) & 0xFF) << 16;
        result |= (long)((in[offset + 3]) & 0xFF) << 24;
        return result;
    }

    @Override
    public FieldElement decode(byte[] in) {
        long h0 = load_4(in, 0);
        // Each shift aligns a byte boundary to its limb's start. Limb 1 starts at bit 26 and byte
        // 4 at bit 32, so the shift is 32-26=6. Bits 26..31 were read into h0 and reach h1 through
        // the carries.
        long h1 = load_3(in, 4) << 6;
        long h2 = load_3(in, 7) << 5;
        long h3 = load_3(in, 10) << 3;
        long h4 = load_3(in, 13) << 2;
        // Limb 5 starts at bit 128, exactly byte 16, so no shift is needed.
        long h5 = load_4(in, 16);
        long h6 = load_3(in, 20) << 7;
        long h7 = load_3(in, 23) << 5;
        long h8 = load_3(in, 26) << 4;
        // The mask drops bit 255, so only 255 bits are decoded.
        long h9 = (load_3(in, 29) & 0x7fffff) << 2;

        // Adding 2^24 before the shift rounds the carry, leaving each limb in -2^24..2^24. A carry
        // out of limb 9 weighs 2^255, which is 19 mod 2^255-19, hence the factor 19 into limb 0.
        long carry0 = (h9 + (1<<24)) >> 25; h0 += carry0 * 19; h9 -= carry0 << 25;
        // Odd limbs hold 25 bits and carry at 2^25, while even limbs hold 26 bits and carry at
        // 2^26 in the second pass.
        long carry2 = (h1 + (1<<24)) >> 25; h2 += carry2; h1 -= carry2 << 25;
        long carry4 = (h3 + (1<<24)) >> 25; h4 += carry4; h3 -= carry4 << 25;
        long carry6 = (h5 + (1<<24)) >> 25; h6 += carry6; h5 -= carry6 << 25;
        long carry8 = (h7 + (1<<24)) >> 25; h8 += carry8; h7 -= carry8 << 25;

        // The second pass runs after the first, so h0 also absorbs the 19-fold carry from h9
        // before it is normalised.
        long carry1 = (h0 + (1<<25)) >> 26; h1 += carry1; h0 -= carry1 << 26;
        long carry3 = (h2 + (1<<25)) >> 26; h3 += carry3; h2 -= carry3 << 26;
        long carry5 = (h4 + (1<<25)) >> 26; h5 += carry5; h4 -= carry5 << 26;
        long carry7 = (h6 + (1<<25)) >> 26; h7 += carry7; h6 -= carry7 << 26;
        long carry9 = (h8 + (1<<25)) >> 26; h9 += carry9; h8 -= carry9 << 26;

        // After both passes every limb fits in an int, so these casts lose nothing.
        int[] h = new int[10];
        h[0]=(int)h0;
        h[1]=(int)h1;
        h[2]=(int)h2;
        h[3]=(int)h3;
        h[4]=(int)h4;
        h[5]=(int)h5;
        h[6]=(int)h6;
        h[7]=(int)h7;
        h[8]=(int)h8;
        h[9]=(int)h9;
        return new Ed25519FieldElement(f, h);
    }

    @Override
    public byte[] encode(FieldElement f) {
        // Work on a copy so the element itself is left unchanged.
        int[] t = ((Ed25519FieldElement)f).t.clone();

        int q;
        {
            final int h0 = t[0];
            final int h1 = t[1];
            final int h2 = t[2];
            final int h3 = t[3];
            final int h4 = t[4];
            final int h5 = t[5];
            final int h6 = t[6];
            final int h7 = t[7];
            final int h8 = t[8];
            final int h9 = t[9];

            // Starting from a rounded 19*h9 and chaining each limb's carry gives q, the multiple
            // of 2^255-19 to remove.
            q = (19 * h9 + (((int) 1) << 24)) >> 25;
            // The shifts follow the limb widths of 26 and 25 bits; q ends up as 0 or 1.
            q = (h0 + q) >> 26;
            q = (h1 + q) >> 25;
            q = (h2 + q) >> 26;
            q = (h3 + q) >> 25;
            q = (h4 + q) >> 26;
            q = (h5 + q) >> 25;
            q = (h6 + q) >> 26;
            q = (h7 + q) >> 25;
            q = (h8 + q) >> 26;
            q = (h9 + q) >> 25;

            // Goal: Output h-(2^255-19)q, which is between 0 and 2^255-20.
        }

        // Adding 19q and later dropping q times 2^255 subtracts q times the modulus.
        t[0] += 19 * q;
        // Goal: Output h-2^255 q, which is between 0 and 2^255-20.
        int carry0 = t[0] >> 26;
        // Each limb is now non-negative, so these shifts leave it in 0..2^26-1 or 0..2^25-1.
        t[1] += carry0;
        t[0] -= carry0 << 26;

        int carry1 = t[1] >> 25;
        t[2] += carry1;
        t[1] -= carry1 << 25;

        int carry2 = t[2] >> 26;
        t[3] += carry2;
        t[2] -= carry2 << 26;

        int carry3 = t[3] >> 25;
        t[4] += carry3;
        t[3] -= carry3 << 25;

        int carry4 = t[4] >> 26;
        t[5] += carry4;
        t[4] -= carry4 << 26;

        int carry5 = t[5] >> 25;
        t[6] += carry5;
        t[5] -= carry5 << 25;

        int carry6 = t[6] >> 26;
        t[7] += carry6;
        t[6] -= carry6 << 26;

        int carry7 = t[7] >> 25;
        t[8] += carry7;
        t[7] -= carry7 << 25;

        int carry8 = t[8] >> 26;
        t[9] += carry8;
        t[8] -= carry8 << 26;

        int carry9 = t[9] >> 25;
        // carry9 is not added anywhere, so its weight of 2^255 is discarded.
        t[9] -= carry9 << 25;

        // h10 = carry9

        // Goal: Output h0..+2^255-19q, which is between 0 and 2^255-20.
        // Have h0+...+2^230 h9 between 0 and 2^255-1;
        // evidently 2^255 h10-2^255 q = 0.
        // Goal: Output h0+...+2^230 h9.

        byte[] output = new byte[32];
        // Limbs sit at bits 0,26,51,77,102,128,153,179,204,230. A byte that straddles two limbs
        // ORs them: byte 3 holds t[0] bits 24..25 plus t[1] shifted up 2.
        output[0] = (byte) (t[0] >> 0);
        output[1] = (byte) (t[0] >> 8);
        output[2] = (byte) (t[0] >> 16);
        output[3] = (byte) ((t[0] >> 24) | (t[1] << 2));
        output[4] = (byte) (t[1] >> 6);
        output[5] = (byte) (t[1] >> 14);
        output[6] = (byte) ((t[1] >> 22) | (t[2] << 3));
        output[7] = (byte) (t[2] >> 5);
        output[8] = (byte) (t[2] >> 13);
        output[9] = (byte) ((t[2] >> 21) | (t[3] << 5));
        output[10] = (byte) (t[3] >> 3);
        output[11] = (byte) (t[3] >> 11);
        output[12] = (byte) ((t[3] >> 19) | (t[4] << 6));
        output[13] = (byte) (t[4] >> 2);
        output[14] = (byte) (t[4] >> 10);
        output[15] = (byte) (t[4] >> 18);
        output[16] = (byte) (t[5] >> 0);
        output[17] = (byte) (t[5] >> 8);
        output[18] = (byte) (t[5] >> 16);
        // Limb 6 starts at bit 153, which is byte 19 bit 1, so its low bits are shifted up by 1.
        // The byte cast keeps only the low 8 bits of each expression.
        output[19] = (byte) ((t[5] >> 24) | (t[6] << 1));
        output[20] = (byte) (t[6] >> 7);
        output[21] = (byte) (t[6] >> 15);
        output[22] = (byte) ((t[6] >> 23) | (t[7] << 3));
        output[23] = (byte) (t[7] >> 5);
        output[24] = (byte) (t[7] >> 13);
        output[25] = (byte) ((t[7] >> 21) | (t[8] << 4));
        output[26] = (byte) (t[8] >> 4);
        output[27] = (byte) (t[8] >> 12);
        output[28] = (byte) ((t[8] >> 20) | (t[9] << 6));
        output[29] = (byte) (t[9] >> 2);
        output[30] = (byte) (t[9] >> 10);
        output[31] = (byte) (t[9] >> 18);
        return output;
    }

    @Override
    public boolean isNegative(FieldElement f)
    {
        // Tests the low bit of the canonical encoding, so equal field values give the same answer.
        byte[] s = encode(f);
        return ((s[0] & 1) != 0);
    }
}
