/*
 * Builds a test_advertiser_id event, calls AdvertisingIdClient by reflection so there is no
 * compile-time dependency on Play services, and records either the id or the root cause of the
 * failure. The event is always immediate, so it flushes itself and everything queued before it.
 */
package com.ucweb.union.ads.mediation.stat;

import android.content.Context;

import com.ucweb.union.ads.AdRequest$1;

/**
 * Reads the advertising id through Google Play services, when the app has them, and pegs what
 * it found or why it failed.
 */
public class TestAdvertiserIdTask implements Runnable {
    @Override
    public void run() {
        MediationEvent event = new MediationEvent("test_advertiser_id");
        try {
            // A failed reflective call surfaces as a RuntimeException; the reflects test shows a
            // missing class arrives with ClassNotFoundException as its cause.
            Object info = AdRequest$1.invokeStatic("com.google.android.gms.ads.identifier.AdvertisingIdClient",
                    "getAdvertisingIdInfo", new Class[]{Context.class}, AdRequest$1.appContext());
            event.put("result", "success");
            event.put("gaid", String.valueOf(AdRequest$1.invoke(info, info.getClass(), "getId", null)));
        } catch (RuntimeException e) {
            event.put("result", "fail");
            // getRootCause unwraps the chain, so the underlying reason is recorded instead of the
            // reflection wrapper.
            event.put("error", String.valueOf(AdRequest$1.getRootCause(e)));
        }
        event.immediate = true;
        AdRequest$1.peg("EVCoreProductMediation", event);
    }
}
