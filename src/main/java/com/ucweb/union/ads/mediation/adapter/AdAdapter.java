/*
 * The common face of one ad source: an id, the view it built, and loadAd, after which getView may
 * return that view.
 */
package com.ucweb.union.ads.mediation.adapter;

import android.content.Context;
import android.view.View;

/**
 * One ad source of a banner; loadAd reports to the listener that it was given.
 */
public abstract class AdAdapter {
    public abstract String getAdId();

    public abstract View getView();

    public abstract void loadAd(Context context);
}
