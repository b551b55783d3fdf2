/*
 * Collects the URL for a Request; calling build with no URL set gives a Request whose url is null.
 */
package com.ucweb.union.net;

public class Request$Builder {
    private String url;

    public Request$Builder url(String url) {
        this.url = url;
        return this;
    }

    public Request build() {
        return new Request(this.url);
    }
}
