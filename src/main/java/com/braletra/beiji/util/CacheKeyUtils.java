package com.braletra.beiji.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a URL into a flat file name for the disk cache. The same URL always gives the same key,
 * so a file written under it can be read back.
 */
public class CacheKeyUtils {

    public static String toCacheKey(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            // getBytes uses the platform charset. Each of the 16 digest bytes becomes two
            // lowercase hex digits, 32 characters in all.
            for (byte b : digest.digest(url.getBytes())) {
                // The mask turns a negative byte such as -1 into 255, which prints as ff.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5; the hash code is only a file-name-safe fallback.
            return String.valueOf(url.hashCode());
        }
    }
}
