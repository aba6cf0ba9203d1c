package com.sysatec.vtsp.encode;

/**
 * Package-private, so only types in com.sysatec.vtsp.encode can implement or call it.
 */
interface Formatter {
    /**
     * Formats the input
     * 
     * @param input Input
     * @param index Index
     * @return Formatted text
     */
    CharSequence format(CharSequence input, int index);
}
