package com.valderen.wall.codec;

import java.util.Base64;

/**
 * Encodes bytes as Base64 text.
 */
public class Base64Coder {

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
