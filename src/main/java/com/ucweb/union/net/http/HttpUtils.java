/*
 * Performs blocking GETs with a shared user agent and 10-second timeouts, and returns the body as
 * UTF-8 text. The user agent is empty until a startup step sets it, so requests made before
 * startup send an empty header. Every failure surfaces as the unchecked NetException, so callers
 * on pool threads catch a single type.
 */
package com.ucweb.union.net.http;

import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.net.NetException;
import com.ucweb.union.net.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {
    /**
     * Static and unsynchronized; NetworkStartup writes it and every request reads it.
     */
    private static String userAgent = "";

    public static String userAgent() {
        return userAgent;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    /**
     * Performs the request as a GET and returns the body; any failure, or a status other than
     * 200, is a NetException (the status as its code, -1 for an I/O failure).
     */
    public static String get(Request request) {
        InputStream in = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
            if (conn instanceof HttpsURLConnection) {
                AdRequest$1.trustAllCertificate((HttpsURLConnection) conn);
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("User-Agent", userAgent);
            // getResponseCode sends the request. Any status other than 200, such as 204 or 404,
            // becomes a NetException carrying that status.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new NetException(conn.getResponseCode(), null);
            }
            in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            // I/O errors, timeouts included, map to code -1 and keep the cause.
            throw new NetException(-1, e);
        } finally {
            // Runs on every path; in is still null if the status check threw.
            AdRequest$1.closeQuietly(in);
        }
    }
}
