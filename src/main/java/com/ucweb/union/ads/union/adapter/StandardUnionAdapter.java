/*
 * Shows the ad's title in a TextView. A missing title gives "" from optString, which counts as
 * empty, so createView returns null and UnionAdapter.loadAd reports a 1001 error.
 */
package com.ucweb.union.ads.union.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ucweb.union.base.util.StringUtils;

/**
 * Type 1: shows the ad's title.
 */
public class StandardUnionAdapter extends UnionAdapter {
    public StandardUnionAdapter(UnionAd ad, UnionAdapter$Listener listener) {
        super(ad, listener);
    }

    @Override
    protected View createView(Context context) {
        if (StringUtils.isEmpty(this.ad.getTitle())) {
            return null;
        }
        TextView title = new TextView(context);
        title.setText(this.ad.getTitle());
        return title;
    }
}
