/*
 * Holds the standard Base64 alphabet and its padding character, shared within this package.
 */
package com.sysatec.vtsp.imports.secret;

class Shared {
    static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static char pad = '=';
}
