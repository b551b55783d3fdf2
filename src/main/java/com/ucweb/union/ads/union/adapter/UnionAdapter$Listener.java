/*
 * The AdapterListener type that union adapters take; it adds no methods.
 */
package com.ucweb.union.ads.union.adapter;

import com.ucweb.union.ads.mediation.adapter.AdapterListener;

public interface UnionAdapter$Listener extends AdapterListener {
}
