/*
 * Wraps a pub key as the "id" setting of a slot; get returns null for any other key, because the
 * map only ever holds "id".
 */
package com.ucweb.union.ads.common.config.slot;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings of one slot; "id" is its pub key.
 */
public class SlotConfig {
    private final Map<String, String> settings = new HashMap<>();

    public SlotConfig(String id) {
        this.settings.put("id", id);
    }

    public String get(String key) {
        return this.settings.get(key);
    }
}
