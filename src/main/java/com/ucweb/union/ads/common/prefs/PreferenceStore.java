/*
 * Reads and writes string values in a private SharedPreferences file whose name is fixed at
 * construction, "union_prefs" by default. Each call looks the file up again through AdRequest$1,
 * so the library's context must be set by init before first use.
 */
package com.ucweb.union.ads.common.prefs;

import android.content.Context;

import com.ucweb.union.ads.AdRequest$1;

/**
 * String values kept in one SharedPreferences file of the app.
 */
public class PreferenceStore {
    private final String name;

    public PreferenceStore() {
        this("union_prefs");
    }

    protected PreferenceStore(String name) {
        this.name = name;
    }

    public String getString(String key, String defaultValue) {
        return AdRequest$1.sharedPreferences(this.name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the next getString sees the new value at
        // once.
        AdRequest$1.sharedPreferences(this.name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
