/*
 * A stat event whose fields start with action and, when given, the pub key and the slot, in that
 * order.
 */
package com.ucweb.union.ads.mediation.stat;

import com.ucweb.union.ads.common.stat.event.StatEvent;

public class MediationEvent extends StatEvent {
    public MediationEvent(String action) {
        put("action", action);
    }

    public MediationEvent(String action, String pubKey, String slot) {
        this(action);
        put("pub", pubKey);
        put("slot", slot);
    }
}
