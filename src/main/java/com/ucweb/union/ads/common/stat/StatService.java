/*
 * Queues stat events and, when an immediate one arrives, takes a snapshot of the queue and sends
 * each event in order on a pool thread. Events that are not immediate stay queued until the next
 * immediate send. Each event becomes one GET to stat_url, carrying a classpath parameter followed
 * by the event's fields. A failed GET is logged and that event is dropped.
 */
package com.ucweb.union.ads.common.stat;

import android.net.Uri;
import android.util.Pair;

import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.ads.common.stat.event.StatEvent;
import com.ucweb.union.ads.union.config.server.ServerConfig;
import com.ucweb.union.base.service.ServiceLocator;
import com.ucweb.union.base.thread.ThreadPool;
import com.ucweb.union.net.NetException;
import com.ucweb.union.net.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Delivers events to the stat server, one GET each, when an immediate event comes.
 */
public class StatService {
    /**
     * Guarded by its own monitor, since send both appends to it and drains it, possibly from
     * several threads.
     */
    private final List<Pair<String, StatEvent>> queue = new ArrayList<>();

    public void send(String classPath, StatEvent event) {
        final List<Pair<String, StatEvent>> batch;
        synchronized (this.queue) {
            this.queue.add(Pair.create(classPath, event));
            if (!event.immediate) {
                return;
            }
            // Copies under the lock, so the pool thread works on its own batch while new events
            // keep being queued.
            batch = new ArrayList<>(this.queue);
            this.queue.clear();
        }
        // Read at flush time, so a stat_url written to ServerConfig applies to the next flush;
        // when none is stored, the fixed default is used.
        final String statUrl = ServiceLocator.get(ServerConfig.class).getString("stat_url", "http://stat.ads.example");
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (Pair<String, StatEvent> item : batch) {
                    // For example, MediationEvent("x", "k", "s") gives classpath=..., then
                    // action=x, pub=k and slot=s, in that order.
                    Uri.Builder builder = Uri.parse(statUrl).buildUpon().appendQueryParameter("classpath", item.first);
                    for (Map.Entry<String, String> field : item.second.fields.entrySet()) {
                        builder.appendQueryParameter(field.getKey(), field.getValue());
                    }
                    try {
                        HttpUtils.get(AdRequest$1.buildRequest(builder));
                    } catch (NetException e) {
                        // The event is not queued again, so a failure loses only that event and
                        // the loop goes on.
                        AdRequest$1.log("Stat", "lost %s: %s", item.first, e.getMessage());
                    }
                }
            }
        });
    }
}
