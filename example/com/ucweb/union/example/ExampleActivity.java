/*
 * Hosts one BannerAdView as the whole content view, starts the library, loads a banner for the pub
 * key "demo" and records every AdListener callback. onCreate runs in a fixed order: init, then
 * initializeStartupRunner, then the banner is created and given its listener before loadAd, so the
 * listener is in place before any callback can arrive.
 */
package com.ucweb.union.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.AdListener;
import com.ucweb.union.ads.AdRequest;
import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.ads.BannerAdView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An app's screen with one banner: what an app that uses the library does, and no more.
 */
public class ExampleActivity extends Activity {
    /**
     * A thread-safe list, so that a reader on another thread can read it while the main thread
     * appends reports.
     */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public BannerAdView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An app does these two once, e.g. in its Application.
        AdRequest$1.init(this);
        // startsUpOnce shows that a second initialization fails with an AssertionError, so this
        // call must run only once per process.
        AdRequest$1.initializeStartupRunner(this);
        banner = new BannerAdView(this);
        setContentView(banner);
        banner.setAdListener(new AdListener() {
            public void onAdLoaded(BannerAdView view) { report("loaded"); }
            public void onAdError(BannerAdView view, AdError error) { report("error " + error.getErrorCode() + " " + error.getErrorMessage()); }
            public void onAdShowed(BannerAdView view) { report("showed"); }
            public void onAdClicked(BannerAdView view) { report("clicked"); }
            public void onAdClosed(BannerAdView view) { report("closed"); }
        });
        // loadAd returns at once: the slot request runs on a pool thread and its result comes back
        // on the main looper.
        banner.loadAd(AdRequest.newBuilder().pub("demo").build());
    }

    /**
     * Logs under the tag Example and appends to reports, which is the record RunExample reads.
     */
    private void report(String what) {
        Log.i("Example", what);
        reports.add(what);
    }
}
