/*
 * A stat record: string fields kept in insertion order, plus a flag saying whether StatService
 * must flush when it receives the record.
 */
package com.ucweb.union.ads.common.stat.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatEvent {
    /**
     * LinkedHashMap keeps the order of the put calls, and that order becomes the order of the
     * query parameters. A repeated key keeps its first position but takes the new value.
     */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /**
     * Sent at once, with every event queued before it; others wait for the next immediate one.
     */
    public boolean immediate;

    public void put(String key, String value) {
        this.fields.put(key, value);
    }
}
