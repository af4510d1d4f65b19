package com.valderen.wall.crypto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Substitution cipher for request parameters: each byte is masked, mapped nibble by nibble
 * through a 16-entry table and the result is Base64-encoded.
 */
public final class TextCipher {

    public static final int[] permutationA = {7, 15, 6, 10, 4, 13, 1, 9, 2, 14, 11, 12, 3, 0, 8, 5};
    public static final int[] permutationB = {13, 6, 8, 12, 4, 15, 2, 0, 14, 7, 3, 10, 11, 5, 9, 1};
    private static final int[] permutationC = {9, 5, 13, 2, 3, 10, 14, 7, 0, 6, 12, 11, 4, 15, 1, 8};
    private static final int[] permutationD = {8, 14, 3, 4, 12, 1, 9, 7, 15, 0, 5, 11, 10, 2, 6, 13};

    public static String encrypt(int nonce, String plaintext, int[] table)
            throws UnsupportedEncodingException {
        return SubstitutionCodec.encodeText(nonce, plaintext, table, true);
    }

    public static String decrypt(String ciphertext, int[] table) throws IOException {
        return SubstitutionCodec.decodeText(ciphertext, table, true);
    }
}
