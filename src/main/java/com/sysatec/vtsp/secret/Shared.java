package com.sysatec.vtsp.secret;

// Shared layer between base64 encoding and decoding
class Shared {

    /**
     * Shared alphabet, filename-safe variant excluded
     */
    static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Shared padding character
     */
    static char pad = '=';

}
