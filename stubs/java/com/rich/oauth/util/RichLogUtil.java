// Stand-in for the carrier one-click sign-in SDK's log helper (com.rich.oauth), written from its
// callers: writes to the Android log.
package com.rich.oauth.util;

import android.util.Log;

public class RichLogUtil {
    public static void e(String msg) {
        Log.e("RichAuth", msg);
    }
}
