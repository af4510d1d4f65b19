/*
 * Reads a whole file as UTF-8 text in 4 KB chunks. A missing or unreadable file yields "" rather
 * than an exception, and the stream is closed in every case.
 */
package com.dc.wall.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileContent {

	/** The whole file as UTF-8 text, or "" when it cannot be read. */
	public static String read(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; )
				out.write(buf, 0, n);
			return out.toString("utf-8");
		} catch (IOException e) {
			// An empty file also gives "", so callers cannot tell it apart from a failed read.
			return "";
		} finally {
			if (in != null)
				try { in.close(); } catch (IOException e) { }
		}
	}
}
