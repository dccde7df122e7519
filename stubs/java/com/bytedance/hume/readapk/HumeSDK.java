// Stand-in for the statistics SDK's APK channel reader (com.bytedance.hume.readapk), written from
// its callers: the channel is the app's <meta-data android:name="hume_channel">, "" when absent.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class HumeSDK {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("hume_channel", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
