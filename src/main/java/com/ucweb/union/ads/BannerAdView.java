/*
 * Fetches the slot server's answer on a pool thread, hands it back to the main thread, turns each
 * ad into an adapter and loads the adapters one at a time. The queue of adapters is the shared
 * state: onResponse fills it, tryNextAdapter takes from its head, and stopLoading empties it, all
 * on the main thread. Each response gets an AdRequest$1 built around this view, which is the
 * listener for that response's adapters and the target of the errors raised here.
 */
package com.ucweb.union.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ucweb.union.ads.common.config.slot.SlotConfig;
import com.ucweb.union.ads.common.result.ResponseStatus;
import com.ucweb.union.ads.mediation.adapter.AdAdapter;
import com.ucweb.union.ads.union.adapter.UnionAd;
import com.ucweb.union.ads.union.adapter.UnionAdapter;
import com.ucweb.union.base.option.OptionMap;
import com.ucweb.union.base.thread.ThreadPool;
import com.ucweb.union.net.NetException;
import com.ucweb.union.net.Request;
import com.ucweb.union.net.http.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * A banner: loads the slot server's ads for the request's pub key and shows the first that
 * loads, through AdRequest$1.
 */
public class BannerAdView extends FrameLayout {
    /**
     * Set by loadAd from the request; key 101 holds the pub key.
     */
    OptionMap options;
    AdListener adListener;
    View adView;
    /**
     * FIFO of the adapters still to try. It is touched only on the main thread, so it has no lock.
     */
    private final LinkedList<AdAdapter> adapters = new LinkedList<>();
    /**
     * Bound to the main looper, so network results are handled on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        this.options = request.getOption();
        // A missing option 101 gives an empty pub key rather than null.
        final String pubKey = (String) OptionMap.get(this.options, 101, "");
        // Pegs the send before any network work, so every load attempt is counted even when the
        // request fails.
        AdRequest$1.pegBusiness("ad_send", pubKey);
        final Request slotRequest = AdRequest$1.buildBannerRequest(new SlotConfig(pubKey));
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    // NetException covers both a status other than 200 and any I/O failure; both
                    // become a null body.
                    body = HttpUtils.get(slotRequest);
                } catch (NetException e) {
                    body = null;
                }
                final String response = body;
                // Views and listener callbacks must run on the main thread, hence the post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(pubKey, response);
                    }
                });
            }
        });
    }

    private void onResponse(String pubKey, String body) {
        AdRequest$1 listener = new AdRequest$1(this);
        if (body == null) {
            // A null body means the request failed, so loading ends at once with code 1000 and no
            // adapter is tried.
            listener.onAdError(null, new AdError(1000, "network error"));
            return;
        }
        Pair<ResponseStatus, JSONObject> result = AdRequest$1.parseJsonObject(body);
        // ads stays null, and no adapter is made, unless the status code is 0 and data is present.
        // For example, a body that fails to parse gives code 3000 (see parsesServerAnswers) and so
        // ends in a 1001 error.
        JSONArray ads = result.first.getErrorCode() == 0 && result.second != null ? result.second.optJSONArray("ads") : null;
        for (int i = 0; ads != null && i < ads.length(); i++) {
            // createAdapter returns null for an unknown type, such as type 3, and that ad is
            // skipped.
            UnionAdapter adapter = AdRequest$1.createAdapter(new UnionAd(ads.optJSONObject(i), pubKey), listener);
            if (adapter != null) {
                this.adapters.add(adapter);
            }
        }
        // Only the first adapter loads here; the later ones load only when tryNextAdapter is
        // called again.
        if (!tryNextAdapter()) {
            // Reached when no ad had a known type; the message carries the server's status
            // message, for example "ok" when the list was empty.
            listener.onAdError(null, new AdError(1001, "no fill: " + result.first.getErrorMessage()));
        }
    }

    /**
     * Loads the next adapter; false when none is left.
     */
    boolean tryNextAdapter() {
        AdAdapter next = this.adapters.poll();
        if (next == null) {
            return false;
        }
        // UnionAdapter.loadAd reports to its listener synchronously, so a failure such as an empty
        // title arrives before this method returns true.
        next.loadAd(getContext());
        return true;
    }

    void stopLoading() {
        // Drops every adapter not yet tried, so no further ad from this answer will load.
        this.adapters.clear();
    }

    /**
     * Detaches the adapter's view from any old parent, so that it can be added here.
     */
    static void detachFromParent(AdAdapter adapter) {
        // A view that is still attached elsewhere must leave its old parent first, because addView
        // throws for a view that already has a parent.
        View view = adapter.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
