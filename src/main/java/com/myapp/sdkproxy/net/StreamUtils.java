/*
 * Reads a stream to its end in 1 KB chunks and returns all bytes read; the stream is left open for
 * the caller, and an empty stream gives an empty array.
 */
package com.myapp.sdkproxy.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
	public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        byte[] ret = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return ret;
    }
}
