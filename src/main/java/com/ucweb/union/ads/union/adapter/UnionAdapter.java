/*
 * Base class for slot-server ads. loadAd asks the subclass for a view, wires show and click
 * tracking onto it, and then reports loaded or error to the listener synchronously. A show is
 * pegged each time the view is attached to a window, and a click each time it is tapped, both with
 * the pub key and the ad id. getView stays null until loadAd runs, and after a failed load.
 */
package com.ucweb.union.ads.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.ads.mediation.adapter.AdAdapter;

/**
 * An ad of the slot server: its view shows the ad, and a click opens the ad's url.
 */
public abstract class UnionAdapter extends AdAdapter {
    protected final UnionAd ad;
    protected final UnionAdapter$Listener listener;
    /**
     * Set only by loadAd; it is null before that and when a subclass returns null.
     */
    private View view;

    protected UnionAdapter(UnionAd ad, UnionAdapter$Listener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    /**
     * The ad's view, or null when the ad has nothing to show.
     */
    protected abstract View createView(Context context);

    @Override
    public String getAdId() {
        return this.ad.getId();
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void loadAd(final Context context) {
        this.view = createView(context);
        if (this.view == null) {
            // Uses the no-fill code 1001, so an ad with nothing to show counts as no fill.
            this.listener.onAdError(this, new AdError(1001, "nothing to show"));
            return;
        }
        // Attachment, not loading, counts as a show, and every reattachment pegs again.
        this.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AdRequest$1.pegBusiness("ad_show", ad.getPubKey(), getAdId());
                listener.onAdShow(UnionAdapter.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdRequest$1.pegBusiness("user_click", ad.getPubKey(), getAdId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // Activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl()));
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                listener.onClicked(UnionAdapter.this);
            }
        });
        // The listeners are set before onAdLoaded, so a view shown from inside the callback is
        // already tracked.
        this.listener.onAdLoaded(this);
    }
}
