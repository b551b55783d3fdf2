/*
 * Looks up this app's own PackageInfo with flags 0, returning null instead of throwing when the
 * package is not found.
 */
package com.ucweb.union.base.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ucweb.union.ads.AdRequest$1;

public class PackageUtils {
    public static PackageInfo getPackageInfo() {
        try {
            return AdRequest$1.packageManager().getPackageInfo(AdRequest$1.appContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
