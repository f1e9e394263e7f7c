/*
 * Static helper that drains an InputStream into a String.
 */
package br.jus.tse.administrativa.jecustomtrust.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String readFully(InputStream inputStream) throws IOException {
		try {
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int lidos;
			// Bytes are gathered first and decoded once, so a multibyte UTF-8 character split
			// across two 4096-byte reads still decodes whole; an empty stream yields "".
			while ((lidos = inputStream.read(buffer)) != -1) {
				saida.write(buffer, 0, lidos);
			}
			return saida.toString("UTF-8");
		} finally {
			// Runs on success and on failure, so the stream is closed either way.
			inputStream.close();
		}
	}
}
