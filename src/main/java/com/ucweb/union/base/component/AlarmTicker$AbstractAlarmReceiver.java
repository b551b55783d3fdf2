/*
 * A BroadcastReceiver that carries its own IntentFilter, so scheduling code can register it for
 * the intent it expects, as schedulesAlarmsAfterInterval does.
 */
package com.ucweb.union.base.component;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public abstract class AlarmTicker$AbstractAlarmReceiver extends BroadcastReceiver {
    public final IntentFilter intentFilter;

    protected AlarmTicker$AbstractAlarmReceiver(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }
}
