/*
 * One shared LayoutParams that fills the parent in both directions; because it is shared, changing
 * its fields changes it for every user.
 */
package com.ucweb.union.view.layout;

import android.view.ViewGroup;

public class Layouts {
    public static final ViewGroup.LayoutParams DEFAULT_PARAMS = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
}
