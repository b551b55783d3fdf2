/*
 * The same string store as PreferenceStore, kept in its own file "union_server_config";
 * StatService reads stat_url from it.
 */
package com.ucweb.union.ads.union.config.server;

import com.ucweb.union.ads.common.prefs.PreferenceStore;

/**
 * Server-side settings: "slot_url", "remote_ip", "stat_url".
 */
public class ServerConfig extends PreferenceStore {
    public ServerConfig() {
        super("union_server_config");
    }
}
