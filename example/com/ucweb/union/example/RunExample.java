/*
 * Drives ExampleActivity under Robolectric, with the slot and stat URLs of ServerConfig pointed at
 * an AdServerStub, and prints what the listener heard and what the banner shows. The URLs are
 * stored before the activity is built, because its onCreate starts loading at once. The main
 * looper must be idled by hand, or the posted response is never delivered.
 */
package com.ucweb.union.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.ads.union.config.server.ServerConfig;
import com.ucweb.union.base.service.ServiceLocator;
import com.ucweb.union.stubs.AdServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs ExampleActivity under Robolectric against the server stand-in and prints what it got.
 * Not part of the test run: mvn -q test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws Exception {
        AdServerStub stub = new AdServerStub();
        // init comes first, because ServerConfig reaches its SharedPreferences through
        // AdRequest$1.
        AdRequest$1.init(RuntimeEnvironment.getApplication());
        ServerConfig config = ServiceLocator.get(ServerConfig.class);
        config.putString("slot_url", stub.url());
        config.putString("stat_url", stub.url() + "/stat");
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Polls up to 500 times, sleeping 20 ms each time (about 10 s plus idle time), until a
        // loaded or error report appears. String.valueOf turns the list into text such as
        // "[loaded]" for the regex to match.
        for (int i = 0; i < 500 && !String.valueOf(activity.reports).matches(".*(loaded|error).*"); i++) {
            // Runs the tasks that BannerAdView's main-looper handler posted, including onResponse.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("AdListener heard: " + activity.reports);
        // An empty banner prints "nothing"; otherwise the first child is cast to TextView, which
        // matches the view that a type 1 ad builds.
        System.out.println("Banner shows: " + (activity.banner.getChildCount() == 0 ? "nothing"
                : ((TextView) activity.banner.getChildAt(0)).getText()));
        stub.stop();
    }
}
