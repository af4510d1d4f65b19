package com.valderen.wall.codec;

import android.util.Base64;

/**
 * Encodes bytes as Base64 text.
 */
public class Base64Coder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
