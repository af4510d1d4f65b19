/*
 * Converts text to and from a masked, nibble-substituted Base64 form. encodeText turns the UTF-8
 * bytes into unsigned values, XORs each with a one-byte mask, maps its high and low nibbles
 * through a 16-entry table, appends the mask as a final byte and Base64-encodes with a changed
 * alphabet. decodeText reverses the alphabet change, takes the mask from the last byte and applies
 * the table and the XOR to the rest. The Base64 helpers share static coder instances under locks.
 */
package com.valderen.wall.crypto;

import com.valderen.wall.codec.Base64Coder;
import com.valderen.wall.codec.StreamCodec;
import com.valderen.wall.codec.StreamTransform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Internal substitution + Base64 text codec used by {@link TextCipher}.
 */
public final class SubstitutionCodec {

    private static final int[] permutationA = {5, 4, 14, 6, 2, 1, 8, 12, 15, 0, 11, 9, 10, 7, 13, 3};
    private static final int[] permutationB = {9, 5, 4, 15, 1, 0, 3, 13, 6, 11, 12, 10, 7, 14, 2, 8};
    private static final int[] permutationC = {4, 12, 5, 14, 1, 15, 2, 13, 10, 11, 7, 0, 3, 6, 9, 8};
    private static final int[] permutationD = {11, 4, 6, 12, 0, 2, 13, 10, 15, 14, 8, 9, 1, 7, 3, 5};

    /**
     * Each instance is shared by every caller, and the synchronized blocks below make calls on it
     * run one at a time.
     */
    private static Base64Coder encoderInstance = new Base64Coder();
    private static StreamCodec ioInstance = new StreamCodec();

    public static String encodeText(int nonce, String plaintext, int[] table, boolean b64)
            throws UnsupportedEncodingException {
        byte[] raw = plaintext.getBytes("utf-8");
        char[] src = toCharArray(raw);
        // One extra slot at the end carries the mask so decodeText can recover it.
        char[] dst = new char[src.length + 1];
        // A nonce from 10 to 249 passes through unchanged, for example 130 gives mask 130. A
        // negative nonce gives a negative remainder, and the byte cast below still stores its low
        // eight bits.
        int mask = nonce % 256;
        dst[src.length] = (char) (byte) mask;
        for (int i = 0; i < src.length; ++i) {
            // For example, with mask 0x10 and input byte 0x41, a is 0x51, so q is 5 and p is 1.
            // The output byte then has table[5] as its high nibble and table[1] as its low nibble.
            int a = (src[i] ^ mask) & 0xff;
            int p = a % 16;
            int q = a / 16;
            dst[i] = (char) ((table[q] << 4) + table[p]);
        }
        byte[] packed = toByteArray(dst);
        return toBase64(packed, true);
    }

    public static String decodeText(String ciphertext, int[] table, boolean b64)
            throws IOException {
        byte[] gram = fromBase64(ciphertext, true);
        char[] dst = toCharArray(gram);
        if (dst.length > 0) {
            char[] body = new char[dst.length - 1];
            int mask = (int) dst[dst.length - 1];
            if (mask < 0) {
                mask += 256;
            }
            for (int i = 0; i < body.length; ++i) {
                int c = (dst[i] % 16);
                int d = dst[i] / 16;
                // + binds tighter than ^, so the two mapped nibbles are recombined first and the
                // mask is XORed afterwards. The original byte returns only if the table maps each
                // encoded nibble back to its source nibble.
                body[i] = (char) (((table[d] << 4) + table[c] ^ mask) & 0xff);
            }
            byte[] raw = toByteArray(body);
            return new String(raw, "utf-8");
        }
        // Reached when decoding yields no bytes, such as for an empty ciphertext. An empty
        // plaintext still encodes to the lone mask byte, which decodes through the loop to "".
        return "";
    }

    private static String toBase64(byte[] data, boolean flag) {
        String text;
        synchronized (encoderInstance) {
            text = encoderInstance.encode(data);
        }
        // Replaces '+', '/' and '=' with '*', '-' and '.' and drops line breaks. fromBase64
        // reverses those three swaps before decoding.
        if (flag) {
            text = text.replace('+', '*').replace('/', '-').replace('=', '.')
                    .replace("\n", "");
        }
        return text;
    }

    private static byte[] fromBase64(String text, boolean flag) throws IOException {
        if (flag) {
            text = text.replace('.', '=').replace('*', '+').replace('-', '/');
        }
        synchronized (ioInstance) {
            StreamTransform t = ioInstance;
            byte[] gram = new byte[text.length()];
            // This String.getBytes overload keeps only the low eight bits of each char, which is
            // enough for the ASCII Base64 alphabet.
            text.getBytes(0, text.length(), gram, 0);
            ByteArrayInputStream bin = new ByteArrayInputStream(gram);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            t.process(bin, bout);
            return bout.toByteArray();
        }
    }

    private static byte[] toByteArray(char[] src) {
        byte[] dst = new byte[src.length];
        for (int i = 0; i < src.length; ++i) {
            dst[i] = (byte) src[i];
        }
        return dst;
    }

    /**
     * Maps signed bytes to 0..255, so -56 becomes 200, and the nibble arithmetic above only ever
     * sees unsigned values.
     */
    private static char[] toCharArray(byte[] src) {
        char[] dst = new char[src.length];
        for (int i = 0; i < src.length; ++i) {
            int a = src[i];
            if (a < 0) {
                a += 256;
            }
            dst[i] = (char) a;
        }
        return dst;
    }
}
