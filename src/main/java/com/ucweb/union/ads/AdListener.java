/*
 * Callbacks that an app registers through setAdListener to follow one banner through loading,
 * showing, clicks and closing.
 */
package com.ucweb.union.ads;

public interface AdListener {
    void onAdLoaded(BannerAdView view);

    void onAdError(BannerAdView view, AdError error);

    void onAdShowed(BannerAdView view);

    void onAdClicked(BannerAdView view);

    void onAdClosed(BannerAdView view);
}
