package com.obnoria.housekeeper.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The client QR code holds "client_id:" and the client id in URL-safe Base64: decode turns a
 * scanned text back into the client id. Text that is not such a code is taken as the client id.
 */
public class MyMD5Util {
    private static final String PREFIX = "client_id:";
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String decode(String code) {
        if (code == null) {
            return null;
        }
        String text = code.trim();
        try {
            String decoded = new String(Base64.decode(text, FLAGS), StandardCharsets.UTF_8);
            if (decoded.startsWith(PREFIX)) {
                return decoded.substring(PREFIX.length());
            }
        } catch (IllegalArgumentException ignored) {
            // not a code of ours
        }
        return text;
    }
}
