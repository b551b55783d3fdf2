/*
 * Robolectric tests that drive BannerAdView against a local AdServerStub. setUp starts the server,
 * runs AdRequest$1.init, points ServerConfig's slot and stat URLs at the server, attaches the
 * banner and records each listener callback in heard as a short string. await idles the main
 * looper and sleeps in rounds until a callback or a matching stat has arrived, and tearDown stops
 * the server. The tests cover which ad is shown, the stats it sends, network failure, and stats
 * held back until a later event.
 */
package com.ucweb.union.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ucweb.union.ads.union.config.server.ServerConfig;
import com.ucweb.union.base.service.ServiceLocator;
import com.ucweb.union.stubs.AdServerStub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BannerAndStatTest {
    /**
     * Kept in the order the callbacks arrive; the first test compares the whole sequence.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private AdServerStub stub;
    private Activity activity;
    private BannerAdView banner;

    @Before
    public void setUp() throws Exception {
        stub = new AdServerStub();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest$1.init(activity);
        ServerConfig config = ServiceLocator.get(ServerConfig.class);
        // Both URLs must point at the local server before any loadAd, so that every request and
        // stat from the banner reaches the server and is recorded.
        config.putString("slot_url", stub.url());
        config.putString("stat_url", stub.url() + "/stat");
        banner = new BannerAdView(activity);
        activity.setContentView(banner);
        banner.setAdListener(new AdListener() {
            public void onAdLoaded(BannerAdView view) { heard.add("loaded"); }
            public void onAdError(BannerAdView view, AdError error) { heard.add("error " + error.getErrorCode()); }
            public void onAdShowed(BannerAdView view) { heard.add("showed"); }
            public void onAdClicked(BannerAdView view) { heard.add("clicked"); }
            public void onAdClosed(BannerAdView view) { heard.add("closed"); }
        });
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** Idles the main looper until the listener has heard what or the stand-in got a stat with these fields. */
    private void await(String what, String... fields) throws InterruptedException {
        // Runs at most 500 rounds of an idle plus 20 ms, so about 10 seconds. A null what means
        // waiting for a stat that matches fields instead of for a callback.
        for (int i = 0; i < 500 && !(what == null ? statArrived(fields) : heard.contains(what)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks the condition once more after the loop, so a timeout fails with heard and the
        // recorded stats in the message.
        assertTrue(what + " " + String.join(",", fields) + " in " + heard + stub.stats, what == null ? statArrived(fields) : heard.contains(what));
    }

    /**
     * fields alternate name and value, so ("action", "later") matches a stat whose action is
     * later. Returns true if any single recorded stat holds every pair. An odd number of fields
     * would index past the end.
     */
    private boolean statArrived(String... fields) {
        for (Map<String, String> stat : stub.stats) {
            boolean all = true;
            for (int i = 0; i < fields.length; i += 2) {
                // equals is called on the expected value, so a field the stat lacks (null) fails
                // the match without throwing.
                all &= fields[i + 1].equals(stat.get(fields[i]));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsFirstAdThatLoadsAndReportsShowClickClose() throws Exception {
        banner.loadAd(AdRequest.newBuilder().pub("two-ads").build());
        await("loaded");
        ViewGroup shown = (ViewGroup) banner.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertEquals("Second ad", ((TextView) shown.getChildAt(0)).getText().toString());
        assertTrue(heard.contains("showed"));
        await(null, "action", "banner_success", "pub", "two-ads", "slot", "b2");
        await(null, "action", "banner_fail", "slot", "empty", "error_code", "1001");
        shown.performClick();
        // A click on the ad view starts an activity for the ad's URL. The view's second child is
        // the close button, and the final list shows that showed is heard before loaded.
        assertEquals("http://ads.example/b2", shadowOf(activity).getNextStartedActivity().getDataString());
        ((Button) shown.getChildAt(1)).performClick();
        assertEquals("[showed, loaded, clicked, closed]", heard.toString());
    }

    @Test
    public void unknownPubKeyIsNoFill() throws Exception {
        banner.loadAd(AdRequest.newBuilder().pub("nobody").build());
        // For an unknown key the server answers with code 1, which reaches the listener as error
        // 1001. The second load checks that this failure also sends a banner_fail stat.
        await("error 1001");
        banner.loadAd(AdRequest.newBuilder().pub("nobody").build());
        await(null, "action", "banner_fail", "pub", "nobody");
    }

    @Test
    public void networkFailureStopsAtOnce() throws Exception {
        // With the server stopped the request cannot connect, so error 1000 is the only callback
        // and no child view is added.
        stub.stop();
        banner.loadAd(AdRequest.newBuilder().pub("two-ads").build());
        await("error 1000");
        assertEquals("[error 1000]", heard.toString());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void statsWaitForAnImmediateEvent() throws Exception {
        // Queues a product stat with error code 7; after 300 ms it must still be absent, which
        // shows it is held back.
        AdRequest$1.pegProduct("later", "k", "s", 7);
        Thread.sleep(300);
        assertFalse(statArrived("action", "later"));
        // Marking the active network as WIFI, with its type name set by reflection, is what the
        // net_state WIFI check in the business stat relies on. That business event is also
        // expected to send the held product stat.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) activity.getSystemService("connectivity")).setActiveNetworkInfo(wifi);
        AdRequest$1.pegBusiness("user_click", "k", "s");
        await(null, "classpath", "EVCoreProductMediation", "action", "later", "error_code", "7");
        await(null, "classpath", "EVCoreBusinessMediation", "action", "user_click", "net_state", "WIFI");
    }

    @Test
    public void testsAdvertiserId() throws Exception {
        // Expects the test_advertiser_id stat to report a result of fail in this environment.
        AdRequest$1.pegTestAdvertiserId();
        await(null, "action", "test_advertiser_id", "result", "fail");
    }
}
