/*
 * Copies WebView's default user agent into HttpUtils during startup, so later requests carry it;
 * startsUpOnce checks that the agent is non-empty once startup has run.
 */
package com.ucweb.union.net.startup;

import android.content.Context;
import android.webkit.WebSettings;

import com.ucweb.union.base.app.Startup;
import com.ucweb.union.net.http.HttpUtils;

/**
 * Prepares the device's user agent for the requests that HttpUtils makes.
 */
public class NetworkStartup implements Startup {
    @Override
    public void run(Context context) {
        HttpUtils.setUserAgent(WebSettings.getDefaultUserAgent(context));
    }
}
