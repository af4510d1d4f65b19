package com.valderen.wall.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads all of one stream and writes its transformed bytes to another.
 */
public interface StreamTransform {

    void process(InputStream in, OutputStream out) throws IOException;
}
