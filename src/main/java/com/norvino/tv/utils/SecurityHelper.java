/*
 * decryptUrl is the entry point: a value with a scheme passes through unchanged, and any other is
 * Base64-decoded with the default flags and read as UTF-8.
 */
package com.norvino.tv.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Opens the channel links the feed carries encrypted: each is the Base64 of the UTF-8 link.
 */
public final class SecurityHelper {
    private SecurityHelper() {
    }

    public static String decrypt(String text) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** A link that already has a scheme ("://") is plain and returned as is; any other is opened. */
    public static String decryptUrl(String url) {
        // A null url throws NullPointerException here.
        if (url.contains("://")) {
            return url;
        }
        return decrypt(url);
    }
}
