/*
 * Checks AdRequest$1's helpers under Robolectric, one area per test: request URLs, device and user
 * ids, parsing of server answers, one-time startup, alarms, adapter choice, reflection, byte and
 * HTTP helpers, directories, network state, context access, and checks. setUp calls init with the
 * Robolectric application before each test, because the helpers read the application from it.
 * Tests that depend on shared state, such as StartupRunner.instance or the secure android_id, set
 * that state themselves.
 */
package com.ucweb.union.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;

import com.ucweb.union.ads.common.config.slot.SlotConfig;
import com.ucweb.union.ads.common.result.ResponseStatus;
import com.ucweb.union.ads.union.adapter.ExtendedUnionAdapter;
import com.ucweb.union.ads.union.adapter.StandardUnionAdapter;
import com.ucweb.union.ads.union.adapter.UnionAd;
import com.ucweb.union.base.app.Startup;
import com.ucweb.union.base.app.StartupRunner;
import com.ucweb.union.base.component.AlarmTicker$AbstractAlarmReceiver;
import com.ucweb.union.net.http.HttpUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdRequestHelpersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every helper sees the Robolectric application.
        AdRequest$1.init(app);
    }

    @Test
    public void buildsSlotServerRequests() {
        // Banner requests go to /index.php with adtype banner, and the slot id is repeated as both
        // pub and pubkey.
        Uri banner = Uri.parse(AdRequest$1.buildBannerRequest(new SlotConfig("key")).url());
        assertEquals("/index.php", banner.getPath());
        assertEquals("banner", banner.getQueryParameter("adtype"));
        assertEquals("key", banner.getQueryParameter("pub"));
        assertEquals("key", banner.getQueryParameter("pubkey"));
        Uri half = Uri.parse(AdRequest$1.buildInterstitialRequest(new SlotConfig("key")).url());
        assertEquals("half_screen", half.getQueryParameter("adtype"));
        // The native builder also takes the number of ads to ask for, sent as req_num; its
        // deviceid is the user hash.
        Uri nativeAd = Uri.parse(AdRequest$1.buildNativeRequest(new SlotConfig("key"), 3).url());
        assertEquals("native", nativeAd.getQueryParameter("adtype"));
        assertEquals("3", nativeAd.getQueryParameter("req_num"));
        assertEquals(AdRequest$1.generateUserHash(), nativeAd.getQueryParameter("deviceid"));
    }

    @Test
    public void identifiesDeviceAndUser() {
        // Writes android_id into the Robolectric secure settings, so the id helpers have a known
        // input.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "abc");
        assertEquals("abc", AdRequest$1.androidId());
        // The user hash is generateUserHashLong over the android id, serial and device, written as
        // lowercase hex without leading zeros, as Long.toHexString gives it.
        assertEquals(Long.toHexString(AdRequest$1.generateUserHashLong("abc", AdRequest$1.serial(), AdRequest$1.device())),
                AdRequest$1.generateUserHash());
        // A null serial hashes the same as an empty one.
        assertEquals(AdRequest$1.generateUserHashLong("abc", "", "M1"), AdRequest$1.generateUserHashLong("abc", null, "M1"));
        String userId = AdRequest$1.getUserId();
        // The user id ends with a dash followed by the user hash.
        assertTrue(userId.endsWith("-" + AdRequest$1.generateUserHash()));
        Settings.Secure.putString(app.getContentResolver(), "android_id", "other");
        // Changing android_id afterwards leaves getUserId unchanged, so the id is kept after the
        // first call instead of being recomputed.
        assertEquals(userId, AdRequest$1.getUserId());
        // digestMd5 returns 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AdRequest$1.digestMd5("abc"));
        assertEquals(android.os.Build.VERSION.RELEASE, AdRequest$1.osVersion());
    }

    @Test
    public void parsesServerAnswers() throws Exception {
        // An answer has code, msg and data; data becomes the JSONObject half of the pair.
        Pair<ResponseStatus, JSONObject> ok = AdRequest$1.parseJsonObject("{\"code\":0,\"msg\":\"ok\",\"data\":{\"a\":1}}");
        assertEquals(0, ok.first.getErrorCode());
        assertEquals("ok", ok.first.getErrorMessage());
        assertEquals(1, ok.second.getInt("a"));
        // A body that is not JSON gives code 3000 and no data, instead of an exception.
        Pair<ResponseStatus, JSONObject> bad = AdRequest$1.parseJsonObject("not json");
        assertEquals(3000, bad.first.getErrorCode());
        assertNull(bad.second);
    }

    @Test
    public void startsUpOnce() {
        // Clears the static runner so that this test starts from an uninitialized state.
        StartupRunner.instance = null;
        final List<String> ran = new ArrayList<>();
        Startup startup = new Startup() {
            @Override
            public void run(Context context) {
                // Records the user agent that the extra step sees; a non-empty value shows that
                // the library's own steps set the agent before this step runs.
                ran.add(HttpUtils.userAgent());
            }
        };
        // Returns a started runner and sets the app context.
        assertTrue(AdRequest$1.initializeStartupRunner(app, startup).isStarted());
        assertSame(app, AdRequest$1.appContext());
        assertEquals(1, ran.size());
        assertFalse(ran.get(0).isEmpty());
        try {
            // A second initialization throws an AssertionError.
            AdRequest$1.initializeStartupRunner(app);
            fail();
        } catch (AssertionError expected) {
        }
    }

    @Test
    public void schedulesAlarmsAfterInterval() {
        AlarmTicker$AbstractAlarmReceiver receiver = new AlarmTicker$AbstractAlarmReceiver(new IntentFilter("tick")) {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Schedules a broadcast 5000 ms from now on the elapsed-realtime clock and registers the
        // receiver with its own filter. Robolectric's clock does not move by itself, so the sum
        // matches exactly.
        AdRequest$1.scheduleForBroadcast(5000, new Intent("tick"), receiver);
        assertEquals(SystemClock.elapsedRealtime() + 5000, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("tick")));
    }

    @Test
    public void createsAdaptersByType() throws Exception {
        // Type 1 maps to the standard adapter, type 2 to the extended one, and anything else to
        // null; the null listener is never used, because nothing loads.
        assertTrue(AdRequest$1.createAdapter(new UnionAd(new JSONObject("{\"type\":1}"), "k"), null) instanceof StandardUnionAdapter);
        assertTrue(AdRequest$1.createAdapter(new UnionAd(new JSONObject("{\"type\":2}"), "k"), null) instanceof ExtendedUnionAdapter);
        assertNull(AdRequest$1.createAdapter(new UnionAd(new JSONObject("{\"type\":3}"), "k"), null));
    }

    @Test
    public void reflects() throws Exception {
        // construct builds an object from a class name, using the no-argument constructor or the
        // given parameter types and arguments.
        assertEquals("", AdRequest$1.construct("java.lang.StringBuilder").toString());
        assertEquals("x", AdRequest$1.construct("java.lang.StringBuilder", new Class[]{String.class}, "x").toString());
        // create picks the constructor from the runtime types of its arguments.
        assertEquals("ab", AdRequest$1.create(StringBuilder.class, "ab").toString());
        // Results come back boxed; for example, parseInt gives Integer 42.
        assertEquals(42, AdRequest$1.invokeStatic("java.lang.Integer", "parseInt", new Class[]{String.class}, "42"));
        // invoke with null argument types calls a method that takes no arguments.
        assertEquals(3, AdRequest$1.invoke("abc", String.class, "length", null));
        // resolveArgsTypes maps a boxed argument to its primitive type where one exists: 1 gives
        // int.class, while a String stays String.class.
        assertArrayEquals(new Class[]{int.class, String.class}, AdRequest$1.resolveArgsTypes(1, "a"));
        assertEquals(long.class, AdRequest$1.rawType(Long.class));
        try {
            // Reflection failures come out as a RuntimeException whose cause is the original
            // checked exception.
            AdRequest$1.invokeStatic("no.such.Type", "m", null);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
        try {
            // sneakyRethrow throws the checked IOException itself, without wrapping it.
            AdRequest$1.sneakyRethrow(new IOException("io"));
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void handlesBytesAndHttp() throws Exception {
        // Compares 2 bytes: the first array from offset 1 is {2, 3}, equal to the second from
        // offset 0; from offset 0 it is {1, 2}, which is not equal.
        assertTrue(AdRequest$1.arrayRangeEquals(new byte[]{1, 2, 3}, 1, new byte[]{2, 3}, 0, 2));
        assertFalse(AdRequest$1.arrayRangeEquals(new byte[]{1, 2, 3}, 0, new byte[]{2, 3}, 0, 2));
        // Offset 4 with count 6 ends exactly at length 10 and passes; count 7 would end at 11, so
        // it throws.
        AdRequest$1.checkOffsetAndCount(10, 4, 6);
        try {
            AdRequest$1.checkOffsetAndCount(10, 4, 7);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        // Reverses the byte order: 12 34 56 78 becomes 78 56 34 12.
        assertEquals(0x78563412, AdRequest$1.reverseBytesInt(0x12345678));
        // closeQuietly swallows the IOException that close throws.
        AdRequest$1.closeQuietly(new Closeable() {
            @Override
            public void close() throws IOException {
                throw new IOException();
            }
        });
        // Known schemes give their default port; others give -1.
        assertEquals(443, AdRequest$1.getDefaultPort("https"));
        assertEquals(-1, AdRequest$1.getDefaultPort("ftp"));
        assertTrue(AdRequest$1.isHttpOrHttps("http"));
        // DELETE may carry a body, and GET does not require one.
        assertTrue(AdRequest$1.permitsRequestBody("DELETE"));
        assertFalse(AdRequest$1.requiresRequestBody("GET"));
        HttpsURLConnection conn = (HttpsURLConnection) new URL("https://localhost/").openConnection();
        // trustAllCertificate gives the connection a socket factory other than the default one.
        AdRequest$1.trustAllCertificate(conn);
        assertTrue(conn.getSSLSocketFactory() != HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    @Test
    public void makesDirectories() {
        // dirPath joins the base and the names with / and ends with a trailing slash, for example
        // the files dir followed by /a/b/.
        String dir = AdRequest$1.dirPath(AdRequest$1.getInternalPath(), "a", "b");
        assertEquals(app.getFilesDir().getAbsolutePath() + "/a/b/", dir);
        // ensureDir creates the directory and any missing parents, since both a and b may be new.
        assertTrue(AdRequest$1.ensureDir(dir));
        assertTrue(AdRequest$1.exists(dir) && new File(dir).isDirectory());
    }

    @Test
    public void readsNetworkState() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        // mTypeName is set by reflection, because getNetworkType reports the network's type name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(wifi);
        assertTrue(AdRequest$1.isNetworkAvailable(app));
        assertEquals("WIFI", AdRequest$1.getNetworkType(app));
        // With no active network, isNetworkAvailable is false and the type is "unavailable".
        connectivity.setActiveNetworkInfo(null);
        assertFalse(AdRequest$1.isNetworkAvailable(app));
        assertEquals("unavailable", AdRequest$1.getNetworkType(app));
    }

    @Test
    public void reachesContext() {
        // Each accessor returns the same object the application gives, showing that it uses the
        // context set by init.
        assertEquals(app.getPackageName(), AdRequest$1.appInfo().packageName);
        assertSame(app.getResources(), AdRequest$1.resources());
        assertSame(app.getResources().getConfiguration(), AdRequest$1.config());
        assertSame(app.getContentResolver(), AdRequest$1.contentResolver());
        assertSame(app.getPackageManager(), AdRequest$1.packageManager());
        assertSame(app.getSharedPreferences("p", 0), AdRequest$1.sharedPreferences("p", Context.MODE_PRIVATE));
        // An unknown service name gives null instead of throwing.
        assertNull(AdRequest$1.systemService(""));
        assertSame(app.getSystemService("alarm"), AdRequest$1.systemService("alarm"));
        Intent service = new Intent().setClassName(app, "some.Service");
        // startService passes the intent to the application, which records it.
        AdRequest$1.startService(service);
        assertSame(service, shadowOf(app).getNextStartedService());
        View view = new View(app);
        ColorDrawable drawable = new ColorDrawable();
        AdRequest$1.setBackgroundDrawable(view, drawable);
        assertSame(drawable, view.getBackground());
        // sdk compares the running SDK level with its argument: it is true for 35 and false for 99
        // in this environment.
        assertTrue(AdRequest$1.sdk(35));
        assertFalse(AdRequest$1.sdk(99));
        // Returns quietly on the test's main thread.
        AdRequest$1.currentlyOnMainThread();
    }

    @Test
    public void checksAndFormats() throws Exception {
        AdRequest$1.log("Tag", "%d", 1);
        assertEquals("1", AdRequest$1.format("%d", new Object[]{1}));
        // With no arguments, the text comes back unchanged, so a lone % does not throw.
        assertEquals("100%", AdRequest$1.format("100%", new Object[0]));
        // range clamps 5 into [0, 2], giving 2.
        assertEquals(2f, AdRequest$1.range(5f, 0f, 2f), 0f);
        AdRequest$1.failAssertion(true);
        try {
            // failAssertion(false) throws an AssertionError, while true passes.
            AdRequest$1.failAssertion(false);
            fail();
        } catch (AssertionError expected) {
        }
        // The first thread from the factory is named worker-1 and is a daemon; newThread still
        // names a thread when given a null runnable.
        ThreadFactory factory = AdRequest$1.create("worker-%d", true);
        Thread thread = factory.newThread(null);
        assertEquals("worker-1", thread.getName());
        assertTrue(thread.isDaemon());
        final AssertionError[] offMain = new AssertionError[1];
        // Runs the main-thread check on a new thread and keeps the AssertionError it throws.
        Thread other = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdRequest$1.currentlyOnMainThread();
                } catch (AssertionError e) {
                    offMain[0] = e;
                }
            }
        });
        other.start();
        // join makes the write to offMain visible to this thread before the check.
        other.join();
        assertTrue(offMain[0] != null);
    }
}
