/*
 * Reads the device's SDK level once, when the class loads, into a non-final static field.
 */
package com.ucweb.union.base;

import android.os.Build;

public class SystemInfo {
    public static int sdkInt = Build.VERSION.SDK_INT;
}
