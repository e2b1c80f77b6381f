/*
 * Hashes the text's UTF-8 bytes with MD5 and returns the digest as lowercase hex, so the result is
 * always 32 characters.
 */
package com.leon.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    // 32 位小写 MD5
    public static String stringToMD5( String text ) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // "%02x" pads each byte to two digits, so 0x0a prints as "0a", and a negative byte
            // such as -1 prints as "ff".
            for ( byte b : hash ) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch ( NoSuchAlgorithmException e ) {
            throw new IllegalStateException(e);
        }
    }

}
