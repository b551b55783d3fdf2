/*
 * versionCode returns 0 when the package info cannot be read. checkMainThread compares the current
 * thread's looper with the main looper and passes the result to checkCondition with the message
 * "Not on main thread!".
 */
package com.ucweb.union.base.app;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.base.util.PackageUtils;

public class AppEnv {
    public static int versionCode() {
        PackageInfo info = PackageUtils.getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static void checkMainThread() {
        AdRequest$1.checkCondition(Looper.myLooper() == Looper.getMainLooper(), "Not on main thread!");
    }
}
