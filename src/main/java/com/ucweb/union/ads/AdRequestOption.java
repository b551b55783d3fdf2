/*
 * Holds a request's options in an integer-keyed OptionMap, which starts empty.
 */
package com.ucweb.union.ads;

import com.ucweb.union.base.option.OptionMap;

public class AdRequestOption {
    public OptionMap options = new OptionMap();
}
