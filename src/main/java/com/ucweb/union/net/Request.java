/*
 * Holds one request's URL; only this package can construct it directly, and other code goes
 * through newBuilder.
 */
package com.ucweb.union.net;

public class Request {
    private final String url;

    Request(String url) {
        this.url = url;
    }

    public static Request$Builder newBuilder() {
        return new Request$Builder();
    }

    public String url() {
        return this.url;
    }
}
