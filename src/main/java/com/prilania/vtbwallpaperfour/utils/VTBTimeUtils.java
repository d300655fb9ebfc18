/*
 * Supplies the current time in epoch milliseconds, the form in which CollectionDao stores it.
 */
package com.prilania.vtbwallpaperfour.utils;

public class VTBTimeUtils {
    /** Now, in milliseconds. */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
