/*
 * A static toolbox plus a banner listener. The helpers read from one shared application Context
 * set by init(), so init must run before any of them. They build ad-slot request URLs, derive
 * device and user hashes, call code by reflection, send stat events and schedule alarms. The
 * instance side gets one BannerAdView at construction and acts as its adapter listener. It logs
 * and pegs each load result, then either installs the loaded view or moves on to the next adapter,
 * and relays show, click and close events to the view's own listener.
 */
package com.ucweb.union.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.ucweb.union.ads.common.config.slot.SlotConfig;
import com.ucweb.union.ads.common.prefs.PreferenceStore;
import com.ucweb.union.ads.common.result.ResponseStatus;
import com.ucweb.union.ads.common.stat.StatService;
import com.ucweb.union.ads.common.stat.event.StatEvent;
import com.ucweb.union.ads.mediation.adapter.AdAdapter;
import com.ucweb.union.ads.mediation.stat.MediationEvent;
import com.ucweb.union.ads.mediation.stat.TestAdvertiserIdTask;
import com.ucweb.union.ads.union.adapter.ExtendedUnionAdapter;
import com.ucweb.union.ads.union.adapter.StandardUnionAdapter;
import com.ucweb.union.ads.union.adapter.UnionAd;
import com.ucweb.union.ads.union.adapter.UnionAdapter;
import com.ucweb.union.ads.union.adapter.UnionAdapter$Listener;
import com.ucweb.union.ads.union.config.server.ServerConfig;
import com.ucweb.union.base.SystemInfo;
import com.ucweb.union.base.app.AppEnv;
import com.ucweb.union.base.app.Startup;
import com.ucweb.union.base.app.StartupRunner;
import com.ucweb.union.base.component.AlarmTicker$AbstractAlarmReceiver;
import com.ucweb.union.base.option.OptionMap;
import com.ucweb.union.base.parse.JsonObjectParser;
import com.ucweb.union.base.service.ServiceLocator;
import com.ucweb.union.base.thread.NamedThreadFactory;
import com.ucweb.union.base.thread.ThreadPool;
import com.ucweb.union.base.util.PackageUtils;
import com.ucweb.union.base.util.StringUtils;
import com.ucweb.union.net.NetException;
import com.ucweb.union.net.Request;
import com.ucweb.union.net.http.HttpUtils;

import com.ucweb.union.net.startup.NetworkStartup;
import com.ucweb.union.view.layout.Layouts;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class AdRequest$1 implements UnionAdapter$Listener {
    /**
     * Application context shared by every static helper; null until init() runs, so any helper
     * that touches it before then throws NullPointerException.
     */
    public static Context context;
    /**
     * Lazily filled cache for getInternalPath(); it is never reset once set.
     */
    private static String internalPath;
    private BannerAdView bannerView;

    AdRequest$1(BannerAdView bannerview) {
        this.bannerView = bannerview;
    }

    public static Activity activity() {
        return null;
    }

    public static String androidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                "android_id");
    }

    public static Context appContext() {
        return context;
    }

    public static ApplicationInfo appInfo() {
        return context.getApplicationInfo();
    }

    /**
     * Compares byteCount bytes pairwise from the two offsets. For example, a={1,2,3}, aOffset=1,
     * b={2,3}, bOffset=0, byteCount=2 compares 2=2 and 3=3 and returns true. A byteCount of zero
     * or less returns true, and callers must keep both ranges in bounds.
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        int i = 0;
        while (i < byteCount) {
            if (a[(i + aOffset)] != b[(i + bOffset)]) {
                return false;
            }
            i += 1;
        }
        return true;
    }

    public static Request buildBannerRequest(SlotConfig config) {
        Uri.Builder builder = commonBuild(config);
        builder.appendQueryParameter("adtype", "banner");
        return buildRequest(builder);
    }

    public static Request buildInterstitialRequest(SlotConfig config) {
        Uri.Builder builder = commonBuild(config);
        builder.appendQueryParameter("adtype", "half_screen");
        return buildRequest(builder);
    }

    /**
     * Shares the common slot URL parameters and adds a device id from generateUserHash() and the
     * requested ad count.
     */
    public static Request buildNativeRequest(SlotConfig config, int reqCount) {
        Uri.Builder builder = commonBuild(config);
        builder.appendQueryParameter("adtype", "native");
        builder.appendQueryParameter("gpid", "");
        builder.appendQueryParameter("deviceid", generateUserHash());
        builder.appendQueryParameter("req_num", String.valueOf(reqCount));
        return buildRequest(builder);
    }

    public static StatEvent buildProductActionHtmlAdOpenNewWindow(String campaignId, String url, boolean newWindow) {
        MediationEvent event = new MediationEvent("ad_html_open_new_window");
        event.put("campaign_id", campaignId);
        event.put("url", url);
        event.put("new_window", newWindow ? "true" : "false");
        return event;
    }

    /**
     * Each resource is followed by "||||", trailing one included, so ["a","b"] becomes
     * "a||||b||||" and an empty list becomes "". Sizes render as width X height, such as "320X50".
     */
    public static StatEvent buildProductActionHtmlAdSizeCheck(String url, int netSize_width, int netSize_height, int realSize_width, int realSize_height, List<String> res_list) {
        MediationEvent event = new MediationEvent("ad_html_size_check");
        event.put("campaign_id", url);
        event.put("size", netSize_width + "X" + netSize_height);
        event.put("real_size", realSize_width + "X" + realSize_height);
        Iterator<String> iterator = res_list.iterator();
        String res = "";
        while (iterator.hasNext()) {
            res += iterator.next();
            res += "||||";
        }
        event.put("res_list", res);
        return event;
    }

    public static Request buildRequest(Uri.Builder builder) {
        return Request.newBuilder().url(builder.build().toString()).build();
    }

    /**
     * OR-ing offset and count is negative if either one is, which catches both signs in one test.
     * The subtraction then avoids the overflow that offset + count could cause. Example: length
     * 10, offset 4, count 7 gives 10 - 4 = 6 < 7 and throws.
     */
    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }

    /**
     * Runtime exceptions still propagate; only checked exceptions from close() are dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception e) {
            }
        }
    }

    /**
     * The base URL comes from ServerConfig "slot_url", with a default, plus "/index.php". The slot
     * config "id" is sent as both pub and pubkey, and the user agent and app version code are
     * added.
     */
    public static Uri.Builder commonBuild(SlotConfig config) {
        Uri.Builder builder = Uri.parse(ServiceLocator.get(ServerConfig.class).getString("slot_url",
                "http://slot.ads.example")
                + "/index.php").buildUpon();
        builder.appendQueryParameter(
                "ip",
                ServiceLocator.get(ServerConfig.class).getString(
                        "remote_ip", ""));
        builder.appendQueryParameter("ua", HttpUtils.userAgent());
        builder.appendQueryParameter("pub", config.get("id"));
        builder.appendQueryParameter("pubkey", config.get("id"));
        builder.appendQueryParameter("format_type", "json");
        builder.appendQueryParameter("versioncode", String.valueOf(AppEnv.versionCode()));
        builder.appendQueryParameter("Publish_Channel", "");
        return builder;
    }

    public static Configuration config() {
        return context.getResources().getConfiguration();
    }

    /**
     * A null parameter type array makes getConstructor look up the public no-argument constructor.
     */
    public static Object construct(String className) {
        return construct(className, null);
    }

    /**
     * getConstructor finds public constructors only. Any failure, lookup or construction, prints
     * the stack trace and returns null instead of throwing.
     */
    public static Object construct(String classFullName, Class[] parameterTypes, Object... values) {
        Object o = null;
        try {
            Constructor<?> ctor = Class.forName(classFullName).getConstructor(parameterTypes);
            ctor.setAccessible(true);
            o = ctor.newInstance(values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    public static ContentResolver contentResolver() {
        return context.getContentResolver();
    }

    /**
     * Unlike construct(), this reaches non-public constructors and rethrows failures as a
     * RuntimeException wrapping the root cause. The return after wrapAndThrow only satisfies the
     * compiler.
     */
    public static Object create(Class<?> clazz, Class[] parameterTypes, Object... values) {
        try {
            Constructor<?> declaredConstructor = clazz.getDeclaredConstructor(parameterTypes);
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(values);
        } catch (Throwable t) {
            wrapAndThrow(t);
            return null;
        }
    }

    /**
     * Argument types are inferred from the runtime classes, with boxed types swapped for
     * primitives. A constructor taking int therefore matches an Integer value, but one declared
     * with Integer will not. Every element must be non-null, or getClass() throws before the try
     * block.
     */
    public static Object create(Class<?> clazz, Object... values) {
        Class[] parameterTypes = null;
        if (values != null && values.length > 0) {
            parameterTypes = new Class[values.length];
            int i = 0;
            while (i < values.length) {
                Class cls = values[i].getClass();
                if (cls.equals(Boolean.class)) {
                    cls = Boolean.TYPE;
                } else if (cls.equals(Integer.class)) {
                    cls = Integer.TYPE;
                } else if (cls.equals(Float.class)) {
                    cls = Float.TYPE;
                } else if (cls.equals(Double.class)) {
                    cls = Double.TYPE;
                } else if (cls.equals(Short.class)) {
                    cls = Short.TYPE;
                } else if (cls.equals(Long.class)) {
                    cls = Long.TYPE;
                } else if (cls.equals(Byte.class)) {
                    cls = Byte.TYPE;
                } else if (cls.equals(Character.class)) {
                    cls = Character.TYPE;
                }
                parameterTypes[i] = cls;
                i++;
            }
        }
        return create(clazz, parameterTypes, values);
    }

    public static ThreadFactory create(String namePattern, boolean asDaemon) {
        return new NamedThreadFactory(namePattern, asDaemon);
    }

    /**
     * Adapter type 1 gives the standard adapter and 2 the extended one; any other type gives null.
     */
    public static UnionAdapter createAdapter(UnionAd ad,
            UnionAdapter$Listener listener) {
        switch (ad.getType()) {
        case 1:
            return new StandardUnionAdapter(ad, listener);
        case 2:
            return new ExtendedUnionAdapter(ad, listener);
        default:
            return null;
        }
    }

    public static void currentlyOnMainThread() {
        AppEnv.checkMainThread();
    }

    public static void d(boolean flag) {
    }

    public static void debug(boolean flag) {
    }

    public static void d() {
    }

    public static void debug() {
    }

    public static String device() {
        return Build.MODEL;
    }

    /**
     * Null or empty input is returned unchanged. If the byte digest yields nothing, the fallback
     * is the first 32 characters of the value, so a 40-character value returns its first 32.
     * getBytes() uses the platform default charset.
     */
    public static String digestMd5(String value) {
        if (!TextUtils.isEmpty(value)) {
            String md5Short;
            String mdString = digestMd5(value.getBytes());
            if (StringUtils.isEmpty(mdString)) {
                int maxLen = 32;
                int valueLen = value.length();
                if (valueLen <= 32) {
                    maxLen = valueLen;
                }
                md5Short = value.substring(0, maxLen);
            } else {
                md5Short = mdString;
            }
            return md5Short;
        }
        return value;
    }

    public static String digestMd5(byte[] bytes) {
        if (bytes != null) {
            try {
                return StringUtils.toHex(MessageDigest.getInstance("MD5").digest(bytes));
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return null;
    }

    /**
     * Each part is followed by a separator, so ("a", "b") gives "a/b/" where the separator is "/";
     * no parts gives "".
     */
    public static String dirPath(String... parts) {
        StringBuilder dirPath = new StringBuilder();
        int i = 0;
        while (i < parts.length) {
            dirPath.append(parts[i]);
            dirPath.append(File.separator);
            i++;
        }
        return dirPath.toString();
    }

    public static void e() {
    }

    public static void error() {
    }

    /**
     * Returns true when the path already exists; otherwise the result is whether mkdirs created
     * it.
     */
    public static boolean ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    public static boolean exists(String fileName) {
        return new File(fileName).exists();
    }

    public static String format(String fmt, Object[] args) {
        return args.length > 0 ? String.format(fmt, args) : fmt;
    }

    /**
     * Joins android_id, the serial (only on API 9+, else empty) and the model with "-", writing
     * "N/A" for empty parts, for example "abc-N/A-Pixel". That string is hashed with
     * StringUtils.hash and rendered in hex.
     */
    public static String generateUserHash() {
        String[] values = new String[]{Settings.Secure.getString(context.getContentResolver(),
                "android_id"), sdk(Build.VERSION_CODES.GINGERBREAD) ? Build.SERIAL : "", Build.MODEL
        };
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < 3) {
            String value = values[i];
            if (builder.length() != 0) {
                builder.append("-");
            }
            if (StringUtils.isEmpty(value)) {
                value = "N/A";
            }
            builder.append(value);
            i++;
        }
        return Long.toHexString(StringUtils.hash(builder.toString()));
    }

    /**
     * Same joining rule as generateUserHash(), but over the given values, with the raw long hash
     * returned.
     */
    public static long generateUserHashLong(String androidId, String serial, String model) {
        String[] values = new String[3];
        values[0] = androidId;
        values[1] = serial;
        values[2] = model;
        StringBuilder logicId = new StringBuilder();
        int i = 0;
        while (i < 3) {
            String v = values[i];
            if (logicId.length() != 0) {
                logicId.append("-");
            }
            if (StringUtils.isEmpty(v)) {
                v = "N/A";
            }
            logicId.append(v);
            i++;
        }
        return StringUtils.hash(logicId.toString());
    }

    public static NetworkInfo getAvailableNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * Exact scheme matches only: "http" gives 80, "https" gives 443, anything else gives -1.
     */
    public static int getDefaultPort(String scheme) {
        if (StringUtils.isSame(scheme, "http")) {
            return 80;
        }
        return StringUtils.isSame(scheme, "https") ? 443 : -1;
    }

    public static String getInternalPath() {
        if (internalPath == null) {
            internalPath = context.getFilesDir().getAbsolutePath();
        }
        return internalPath;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo nInfo = getAvailableNetworkInfo(context);
        if (nInfo == null) {
            return "unavailable";
        }
        return nInfo.getTypeName();
    }

    /**
     * Follows getCause() until it is null or a throwable is its own cause.
     */
    public static Throwable getRootCause(Throwable throwable) {
        Throwable rootCause = throwable;
        while (rootCause.getCause() != null && rootCause != rootCause.getCause()) {
            rootCause = rootCause.getCause();
        }
        return rootCause;
    }

    /**
     * The id is made once and persisted under "union^uid", so later calls return the stored value.
     * It is the first-install time in hex, or the current time if package info is missing, then
     * "-" and the user hash.
     */
    public static String getUserId() {
        PreferenceStore cache = ServiceLocator.get(PreferenceStore.class);
        String uid = cache.getString("union^uid", "");
        if (StringUtils.isEmpty(uid)) {
            PackageInfo info = PackageUtils.getPackageInfo();
            uid = Long.toHexString(info != null ? info.firstInstallTime : System.currentTimeMillis()) + "-" + generateUserHash();
            cache.putString("union^uid", uid);
        }
        return uid;
    }

    public static void i() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * The runner is a lazily created singleton; a second call after it has started fails with
     * AssertionError "Duplicate start!". NetworkStartup is added ahead of the caller's startups.
     */
    public static StartupRunner initializeStartupRunner(Context context, Startup... startups) {
        if (StartupRunner.instance == null) {
            StartupRunner.instance = new StartupRunner();
        }
        StartupRunner runner = StartupRunner.instance;
        checkCondition(!runner.isStarted(), "Duplicate start!");
        runner.add(new NetworkStartup());
        for (Startup startup : startups) {
            runner.add(startup);
        }
        return runner.start(context);
    }

    /**
     * A null target is used for static methods. Failures come back as a RuntimeException wrapping
     * the root cause.
     */
    public static Object invoke(Object target, Class<?> clazz, String methodName, Class[] argsTypes, Object... args) {
        try {
            Method declaredMethod = clazz.getDeclaredMethod(methodName, argsTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(target, args);
        } catch (Throwable t) {
            wrapAndThrow(t);
            return null;
        }
    }

    /**
     * Rewrapping here does not nest: getRootCause strips the RuntimeException from invoke(), so
     * the cause stays the original root.
     */
    public static Object invokeStatic(Class<?> clazz, String methodName, Class[] argsTypes, Object... args) {
        try {
            return invoke(null, clazz, methodName, argsTypes, args);
        } catch (Throwable t) {
            wrapAndThrow(t);
            return null;
        }
    }

    public static Object invokeStatic(String className, String methodName, Class[] types, Object... args) {
        try {
            return invokeStatic(Class.forName(className), methodName, types, args);
        } catch (Throwable t) {
            wrapAndThrow(t);
            return null;
        }
    }

    public static boolean isHttpOrHttps(String url) {
        return StringUtils.isSame(url, "http") || StringUtils.isSame(url, "https");
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo nInfo = getAvailableNetworkInfo(context);
        return nInfo != null && nInfo.isConnected();
    }

    public static void log(String tag, String msg, Object... args) {
        // Nothing is built or written unless the UNIONADS tag is loggable at DEBUG. Formatting
        // happens only when arguments are given.
        if (Log.isLoggable("UNIONADS", Log.DEBUG)) {
            msg = "[" + tag + "]" + msg;
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.d("UNIONADS", msg);
        }
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public static PackageManager packageManager() {
        return context.getPackageManager();
    }

    public static Pair<ResponseStatus, JSONObject> parseJsonObject(String resp) {
        return parseT(resp, new JsonObjectParser());
    }

    /**
     * A missing "code" becomes -1 and a missing "data" becomes null. Any exception, such as
     * malformed JSON, yields status 3000 with the exception message and null data.
     */
    public static Pair<ResponseStatus, JSONObject> parseT(String json, JsonObjectParser parse) {
        ResponseStatus adError;
        JSONObject object;
        try {
            JSONObject response = new JSONObject(json);
            int resultCode = response.optInt("code", -1);
            String msg = response.optString("msg");
            object = response.optJSONObject("data");
            adError = new ResponseStatus(resultCode, msg);
        } catch (Exception e) {
            adError = new ResponseStatus(3000, "Fetch config " + " error" + e.getMessage());
            object = null;
        }
        return Pair.create(adError, object);
    }

    public static void peg(String classPath, StatEvent event) {
        ServiceLocator.get(StatService.class).send(classPath, event);
    }

    public static void pegBusiness(String event, String pubKey) {
        pegBusiness(event, pubKey, "");
    }

    /**
     * "user_click" records the current network type and then falls through, so it, "ad_send" and
     * "ad_show" are all marked immediate. Other events are sent without either change.
     */
    public static void pegBusiness(String event, String pubKey, String slot) {
        MediationEvent e = new MediationEvent(event, pubKey, slot);
        ConnectivityManager cm;
        NetworkInfo nInfo;
        String networkType;
        switch (event) {
            case "user_click":
                cm = (ConnectivityManager) context.getSystemService("connectivity");
                if (cm != null) {
                    nInfo = cm.getActiveNetworkInfo();
                } else {
                    nInfo = null;
                }
                networkType = nInfo == null ? "unavailable" : nInfo.getTypeName();
                e.put("net_state", networkType);
            case "ad_send":
            case "ad_show":
                e.immediate = true;
                break;
        }
        pegCoreSdk("EVCoreBusinessMediation", e);
    }

    public static void pegCoreSdk(String classPath, StatEvent event) {
        ServiceLocator.get(StatService.class).send(classPath, event);
    }

    public static void pegProduct(String event, String pubKey,
            String slot, int error_code) {
        MediationEvent e = new MediationEvent(event, pubKey, slot);
        e.put("error_code", String.valueOf(error_code));
        pegCoreSdk("EVCoreProductMediation", e);
    }

    public static void pegTestAdvertiserId() {
        ThreadPool.getExecutor().execute(new TestAdvertiserIdTask());
    }

    /**
     * Method names are matched case-sensitively; every method that requires a body also permits
     * one.
     */
    public static boolean permitsRequestBody(String method) {
        return requiresRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }

    /**
     * Always throws; the root cause is wrapped, not the given throwable.
     */
    public static void wrapAndThrow(Throwable t) {
        throw new RuntimeException(getRootCause(t));
    }

    public static void failAssertion(boolean condition) {
        checkCondition(condition, "");
    }

    public static void checkCondition(boolean condition, String msg) {
        if (!condition) {
            throw new AssertionError(msg);
        }
    }

    /**
     * Clamps value into the range; for example range(1.5f, 0f, 1f) returns 1f. If min exceeds max,
     * the result is max.
     */
    public static float range(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Same boxed-to-primitive mapping as create() and resolveArgsTypes(); other classes pass
     * through.
     */
    public static Class<?> rawType(Class<?> cls) {
        if (cls.equals(Boolean.class)) {
            cls = Boolean.TYPE;
        } else if (cls.equals(Integer.class)) {
            cls = Integer.TYPE;
        } else if (cls.equals(Float.class)) {
            cls = Float.TYPE;
        } else if (cls.equals(Double.class)) {
            cls = Double.TYPE;
        } else if (cls.equals(Short.class)) {
            cls = Short.TYPE;
        } else if (cls.equals(Long.class)) {
            cls = Long.TYPE;
        } else if (cls.equals(Byte.class)) {
            cls = Byte.TYPE;
        } else if (cls.equals(Character.class)) {
            cls = Character.TYPE;
        }
        return cls;
    }

    public static boolean requiresRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    /**
     * Returns null for null or empty input; elements must be non-null.
     */
    public static Class[] resolveArgsTypes(Object... values) {
        Class[] parameterTypes = null;
        if (values != null && values.length > 0) {
            parameterTypes = new Class[values.length];
            int i = 0;
            while (i < values.length) {
                Class cls = values[i].getClass();
                if (cls.equals(Boolean.class)) {
                    cls = Boolean.TYPE;
                } else if (cls.equals(Integer.class)) {
                    cls = Integer.TYPE;
                } else if (cls.equals(Float.class)) {
                    cls = Float.TYPE;
                } else if (cls.equals(Double.class)) {
                    cls = Double.TYPE;
                } else if (cls.equals(Short.class)) {
                    cls = Short.TYPE;
                } else if (cls.equals(Long.class)) {
                    cls = Long.TYPE;
                } else if (cls.equals(Byte.class)) {
                    cls = Byte.TYPE;
                } else if (cls.equals(Character.class)) {
                    cls = Character.TYPE;
                }
                parameterTypes[i] = cls;
                i++;
            }
        }
        return parameterTypes;
    }

    public static Resources resources() {
        return context.getResources();
    }

    /**
     * Swaps byte order by masking each byte and shifting it to the mirror position. For
     * 0x11223344: 0x2200 | 0x11 | 0x330000 | 0x44000000 = 0x44332211.
     */
    public static int reverseBytesInt(int i) {
        return (0xFF0000 & i) >>> 8 | ((0xFF000000 & i) >>> 24 | (0xFF00 & i) << 8 | (i & 0xFF) << 24);
    }

    /**
     * Registers the receiver on every call, then does the same cancel-then-set as
     * scheduleInternal. Request code 0 with FLAG_UPDATE_CURRENT means a matching intent reuses and
     * updates the existing PendingIntent.
     */
    public static void scheduleForBroadcast(long interval, Intent intent, AlarmTicker$AbstractAlarmReceiver receiver) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        context.registerReceiver(receiver, receiver.intentFilter);
        AlarmManager mgr = (AlarmManager) context.getSystemService("alarm");
        mgr.cancel(pendingIntent);
        mgr.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, pendingIntent);
    }

    /**
     * Cancelling first replaces any pending alarm for the same PendingIntent. ELAPSED_REALTIME
     * counts from boot, so clock changes do not move it, and it does not wake the device.
     */
    public static void scheduleInternal(long interval, PendingIntent pi) {
        AlarmManager mgr = (AlarmManager) context.getSystemService("alarm");
        mgr.cancel(pi);
        mgr.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, pi);
    }

    /**
     * Compares against SystemInfo.sdkInt, not Build directly.
     */
    public static boolean sdk(int api) {
        return SystemInfo.sdkInt >= api;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String serial() {
        return sdk(Build.VERSION_CODES.GINGERBREAD) ? Build.SERIAL : "";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            if (sdk(Build.VERSION_CODES.JELLY_BEAN)) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    public static SharedPreferences sharedPreferences(String name, int mode) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Type inference fixes E as RuntimeException, so no throws clause is needed; the cast is
     * erased, so the throwable propagates as is.
     */
    public static void sneakyRethrow(Throwable t) {
        AdRequest$1.<RuntimeException>sneakyThrow2(t);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    public static <E extends Throwable> void sneakyThrow2(Throwable t) throws E {
        throw (E) t;
    }

    public static ComponentName startService(Intent intent) {
        return context.startService(intent);
    }

    /**
     * A null or empty service name returns null without querying the context.
     */
    public static Object systemService(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return context.getSystemService(name);
    }

    /**
     * Installs a socket factory from a new TLS context built with default key managers, trust
     * managers and random source. Lookup and key failures map to NetException -113 and -134.
     */
    public static void trustAllCertificate(HttpsURLConnection hsc) {
        SSLContext ctx;
        try {
            ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, null);
        } catch (NoSuchAlgorithmException e) {
            throw new NetException(-113, e);
        } catch (KeyManagementException e2) {
            throw new NetException(-134, e2);
        }
        hsc.setSSLSocketFactory(ctx.getSocketFactory());
    }

    public static void v() {
    }

    public static void w() {
    }

    public static void warn() {
    }

    @Override
    public void onAdError(AdAdapter ad, AdError error) {
        String adId;
        if (ad != null) {
            adId = ad.getAdId();
        } else {
            adId = "";
        }
        // option 101 holds the pub key
        String pubId = (String) OptionMap.get(this.bannerView.options, 101, "");
        pegProduct("banner_fail", pubId, adId, error.getErrorCode());
        log("Banner", "[%s][%s]AdError<%d><%s>", adId, pubId, error.getErrorCode(), error.getErrorMessage());
        // Error 1000 ends loading at once without trying other adapters. Any other error moves to
        // the next adapter, and the error reaches the view's listener only when none remain.
        switch (error.getErrorCode()) {
        case 1000:
            this.bannerView.stopLoading();
            if (this.bannerView.adListener != null) {
                this.bannerView.adListener.onAdError(this.bannerView, error);
                return;
            }
            return;
        default:
            if (!this.bannerView.tryNextAdapter()) {
                this.bannerView.stopLoading();
                if (this.bannerView.adListener != null) {
                    this.bannerView.adListener.onAdError(this.bannerView, error);
                }
            }
        }
    }

    @Override
    public void onAdLoaded(AdAdapter ad) {
        String adId;
        if (ad != null) {
            adId = ad.getAdId();
        } else {
            adId = "";
        }
        String pubId = (String) OptionMap.get(this.bannerView.options, 101, "");
        pegProduct("banner_success", pubId, adId, 0);
        log("Banner", "[%s][%s]AdLoaded", adId, pubId);
        // The ad's view is detached from any previous parent before it is reused. It is added only
        // when present and the host Activity is not finishing, but the listener is told of the
        // load and loading stops either way.
        BannerAdView.detachFromParent(ad);
        this.bannerView.adView = ad.getView();
        Context context = this.bannerView.getContext();
        if (!(context instanceof Activity && ((Activity) context).isFinishing()) && this.bannerView.adView != null) {
            this.bannerView.removeAllViews();
            this.bannerView.addView(this.bannerView.adView, Layouts.DEFAULT_PARAMS);
        }
        if (this.bannerView.adListener != null) {
            this.bannerView.adListener.onAdLoaded(this.bannerView);
        }
        this.bannerView.stopLoading();

    }

    @Override
    public void onAdShow(AdAdapter ad) {
        if (this.bannerView.adListener != null) {
            this.bannerView.adListener.onAdShowed(this.bannerView);
        }
    }

    @Override
    public void onClicked(AdAdapter ad) {
        if (this.bannerView.adListener != null) {
            this.bannerView.adListener.onAdClicked(this.bannerView);
        }
    }

    @Override
    public void onClosed(AdAdapter ad) {
        if (this.bannerView.adListener != null) {
            this.bannerView.adListener.onAdClosed(this.bannerView);
        }
    }
}
