/*
 * Puts the standard title view in a horizontal row with a Close button. An empty title still
 * yields null, so the ad fails the same way a type 1 ad does. Pressing Close hides the whole row
 * and reports onClosed, but it does not remove the view.
 */
package com.ucweb.union.ads.union.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Type 2: the title with a close control beside it.
 */
public class ExtendedUnionAdapter extends StandardUnionAdapter {
    public ExtendedUnionAdapter(UnionAd ad, UnionAdapter$Listener listener) {
        super(ad, listener);
    }

    @Override
    protected View createView(Context context) {
        View title = super.createView(context);
        if (title == null) {
            return null;
        }
        final LinearLayout layout = new LinearLayout(context);
        // A width of 0 with weight 1 lets the title take all the space the button leaves.
        layout.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE frees the banner's space while the view stays attached.
                layout.setVisibility(View.GONE);
                listener.onClosed(ExtendedUnionAdapter.this);
            }
        });
        layout.addView(close);
        return layout;
    }
}
