// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
