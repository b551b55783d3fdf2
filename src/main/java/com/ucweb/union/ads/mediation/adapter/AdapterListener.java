/*
 * Results that an adapter reports about itself; each callback names the adapter, so one listener
 * can serve many adapters.
 */
package com.ucweb.union.ads.mediation.adapter;

import com.ucweb.union.ads.AdError;

public interface AdapterListener {
    void onAdError(AdAdapter ad, AdError error);

    void onAdLoaded(AdAdapter ad);

    void onAdShow(AdAdapter ad);

    void onClicked(AdAdapter ad);

    void onClosed(AdAdapter ad);
}
