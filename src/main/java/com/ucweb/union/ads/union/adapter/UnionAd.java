/*
 * A read-only view over one ad's JSON plus the pub key of its request. The getters use the opt
 * methods, so a missing key gives 0 for the type and an empty string for the others instead of
 * throwing.
 */
package com.ucweb.union.ads.union.adapter;

import org.json.JSONObject;

/**
 * One ad of the slot server's answer, e.g. {"id":"b1","type":1,"title":"...","url":"http://..."}.
 */
public class UnionAd {
    private final JSONObject json;
    private final String pubKey;

    public UnionAd(JSONObject json, String pubKey) {
        this.json = json;
        this.pubKey = pubKey;
    }

    public int getType() {
        return this.json.optInt("type");
    }

    public String getId() {
        return this.json.optString("id");
    }

    public String getTitle() {
        return this.json.optString("title");
    }

    public String getUrl() {
        return this.json.optString("url");
    }

    public String getPubKey() {
        return this.pubKey;
    }
}
