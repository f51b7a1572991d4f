/*
 * Reads and writes a whole file as UTF-8 text, reporting failure as null or false instead of
 * throwing.
 */
package com.pelnefen.game.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    /**
     * The file's text, or null when it can't be read.
     */
    public static String readContent(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open. The loop stops when the buffer is full
            // or read returns -1 or 0; for example, reads of 6 then 4 bytes fill a 10-byte file.
            // Only the bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            for (int n; read < data.length && (n = in.read(data, read, data.length - read)) > 0; ) {
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeContent(File file, String content) {
        // FileOutputStream truncates an existing file; the parent directory must already exist.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
