package com.brabevel;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.brabevel.yysdk.bean.XDataBean;

import java.util.TimeZone;

/**
 * Reads the device's data into XDataBean, which every request to the platform server carries.
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    /** Fills XDataBean from the device and the channel's app id and server code. */
    public void init() {
        ChannelCore channel = ChannelCore.getInstance();
        Activity activity = channel.activity;
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        String gameVersion = "";
        try {
            gameVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GameState.deviceId = androidId == null ? "" : androidId;
        GameState.gameId = channel.appId;
        XDataBean.getInstance().setData(channel.appId, GameState.deviceId, "", "", "", "", "", "",
                Build.BRAND, Build.MODEL, Build.CPU_ABI, androidId, Build.DEVICE,
                Build.VERSION.RELEASE, "1.0.0", gameVersion, activity.getPackageName(), "",
                TimeZone.getDefault().getID(), -1, "", -1, metrics.heightPixels, metrics.widthPixels,
                System.getProperty("http.agent"), "", 0, "", channel.serverCode, "");
    }

    /** Seconds since the epoch, as text. */
    public String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The phone's own number, or "" when it is unknown or may not be read. */
    public String getPhoneNumber() {
        Activity activity = ChannelCore.getInstance().activity;
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        String number = manager.getLine1Number();
        return number == null ? "" : number;
    }

    /** Reads the device's data again, e.g. after the app id changed. */
    public void reset() {
        init();
    }
}
