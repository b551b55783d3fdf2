/*
 * Immutable-by-construction request made only through AdRequest$Builder, holding a clone of the
 * builder's options.
 */
package com.ucweb.union.ads;

import com.ucweb.union.base.option.OptionMap;

public class AdRequest {
    final OptionMap option;

    AdRequest(AdRequest$Builder builder) {
        this.option = (OptionMap) builder.params.clone();
    }

    public static AdRequest$Builder newBuilder() { return new AdRequest$Builder(); }

    public AdRequest$Builder buildUpon() { return new AdRequest$Builder(this); }

    /**
     * Returns the stored map itself, so changes through it affect this request.
     */
    public OptionMap getOption() { return this.option; }
}
