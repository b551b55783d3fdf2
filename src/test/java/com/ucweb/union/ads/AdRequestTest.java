/*
 * Checks that the AdRequest builder turns a pub key, a test device id and extra options into one
 * option map read by integer keys. It also checks that buildUpon gives a copy that can change
 * without touching the first request, that an empty key is refused at once, and that two builds
 * from one builder differ under key 100.
 */
package com.ucweb.union.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ucweb.union.base.option.OptionMap;

import org.junit.Test;

public class AdRequestTest {
    @Test
    public void buildsRequestWithOptions() {
        AdRequestOption option = new AdRequestOption();
        option.options.put(7, "seven");
        // The key is passed with spaces around it, so the check on key 101 shows that pub trims
        // it; key 102 holds the device id, and option 7 is merged in unchanged.
        AdRequest request = AdRequest.newBuilder().pub(" key ").testDeviceId("dev").withOption(option).build();
        assertEquals("key", request.getOption().get(101));
        assertEquals("dev", request.getOption().get(102));
        assertEquals("seven", request.getOption().get(7));
        AdRequest again = request.buildUpon().testDeviceId("other").build();
        assertEquals("key", again.getOption().get(101));
        assertEquals("other", again.getOption().get(102));
        // Changing the copy leaves the first request's key 102 at dev, so the two maps are not
        // shared.
        assertEquals("dev", request.getOption().get(102));
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyPubKeyIsRefused() {
        AdRequest.newBuilder().pub("");
    }

    @Test
    public void twoBuildsKeepTwoIds() {
        AdRequest$Builder builder = AdRequest.newBuilder().pub("key");
        AdRequest first = builder.build();
        AdRequest second = builder.build();
        assertNotEquals(OptionMap.get(first.getOption(), 100, null), OptionMap.get(second.getOption(), 100, null));
    }
}
