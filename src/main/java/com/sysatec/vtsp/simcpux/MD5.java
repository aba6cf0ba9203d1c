package com.sysatec.vtsp.simcpux;

import java.security.MessageDigest;

/**
 * MD5 of the WeChat pay signatures and nonces.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * @return the digest as 32 lower-case hex digits, null if MD5 is unavailable
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            char[] chars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                chars[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }
}
