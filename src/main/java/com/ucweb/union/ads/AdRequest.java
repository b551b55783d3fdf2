package com.ucweb.union.ads;

import com.ucweb.union.base.option.OptionMap;

public class AdRequest {
    final OptionMap option;

    private AdRequest(AdRequest$Builder builder) {
        this.option = (OptionMap) builder.params.clone();
    }

    AdRequest(AdRequest$Builder builder, byte unused) {
        this(builder);
    }

    public static AdRequest$Builder newBuilder() { return new AdRequest$Builder((byte) 0); }

    public AdRequest$Builder buildUpon() { return new AdRequest$Builder(this, (byte) 0); }

    public OptionMap getOption() { return this.option; }
}
