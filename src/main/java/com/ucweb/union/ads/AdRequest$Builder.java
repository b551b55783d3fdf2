/*
 * Collects request options in an OptionMap and gives each built request a sequence number. The
 * number comes from a counter shared by all builders, so repeated builds never reuse one.
 */
package com.ucweb.union.ads;

import com.ucweb.union.base.option.OptionMap;
import com.ucweb.union.base.util.StringUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class AdRequest$Builder {
    /**
     * Shared by every builder, starting at 0, so ids grow across all requests in the process.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    final OptionMap params = new OptionMap();

    AdRequest$Builder() {
    }

    AdRequest$Builder(AdRequest request) {
        this.params.putAll(request.option);
    }

    public AdRequest build() {
        // The id key is set on every build, overwriting any id copied in by buildUpon().
        this.params.put(100, idCounter.getAndIncrement());
        return new AdRequest(this);
    }

    /**
     * The empty check runs before trimming; key 101 then holds the trimmed pub key.
     */
    public AdRequest$Builder pub(String pubKey) {
        if (StringUtils.isEmpty(pubKey)) {
            throw new IllegalArgumentException("pub key should not be empty!");
        }
        this.params.put(101, pubKey.trim());
        return this;
    }

    public AdRequest$Builder testDeviceId(String deviceId) {
        this.params.put(102, deviceId);
        return this;
    }

    public AdRequest$Builder withOption(AdRequestOption option) {
        OptionMap options = option.options;
        if (options != null) {
            this.params.putAll(options);
        }
        return this;
    }
}
