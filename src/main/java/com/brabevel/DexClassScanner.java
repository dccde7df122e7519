/*
 * Finds class names in the app's own installed APK files that start with any of the given
 * prefixes. getApkPaths collects the base APK plus any split APKs. findClassNames opens each path
 * with DexFile, walks its entries and keeps the matching names in a set, so a class found in two
 * APKs appears once.
 */
package com.brabevel;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DexClassScanner {

    /**
     * 获取Apk路径
     *
     * @param context 应用上下文
     * @return 路径列表
     * @throws PackageManager.NameNotFoundException 异常
     */
    public static List<String> getApkPaths(Context context)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the package manager cannot resolve this app's own
        // package name.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> apkPaths = new ArrayList<>();
        apkPaths.add(appInfo.sourceDir);
        // splitSourceDirs exists only from API 21 and is null when the app has no splits, so both
        // checks are needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (appInfo.splitSourceDirs != null) {
                apkPaths.addAll(Arrays.asList(appInfo.splitSourceDirs));
            }
        }
        return apkPaths;
    }

    /**
     * 查找类名
     *
     * @param context 应用上下文
     * @param prefix  类名前缀
     * @return 类名
     * @throws PackageManager.NameNotFoundException 异常
     */
    public static Set<String> findClassNames(Application context, String... prefix)
            throws PackageManager.NameNotFoundException {
        // A HashSet drops duplicates and keeps no order.
        Set<String> classNames = new HashSet<>();
        List<String> apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            DexFile dexFile = null;
            try {
                dexFile = new DexFile(apkPath);
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String className = entries.nextElement();
                    // A name is added at most once even when several prefixes match. For example,
                    // prefixes "com.a." and "com.a.b." with class com.a.b.C match on the first
                    // prefix and the loop breaks. With no prefixes given, nothing is added.
                    for (String classPrefix : prefix) {
                        if (className.startsWith(classPrefix)) {
                            classNames.add(className);
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                // An APK that fails to open is logged and skipped, and scanning goes on with the
                // next path.
                e.printStackTrace();
            } finally {
                // Closing in finally runs whether or not the entries were read. A failure to close
                // is only logged.
                if (dexFile != null) {
                    try {
                        dexFile.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return classNames;
    }
}
