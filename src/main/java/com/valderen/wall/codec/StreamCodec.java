/*
 * Buffers the entire input in memory, then Base64-decodes it in one call and writes the raw bytes
 * to the output; neither stream is closed here.
 */
package com.valderen.wall.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.util.Base64;

/**
 * Decodes Base64 text from one stream into raw bytes on another.
 */
public class StreamCodec implements StreamTransform {

    @Override
    public void process(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) != -1; ) {
            text.write(buf, 0, n);
        }
        try {
            out.write(Base64.decode(text.toByteArray(), Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
