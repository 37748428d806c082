package com.xiaomi.ad.mediation;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/** Stand-in for the Xiaomi ad SDK: what its ad slots share, the app they load in and their id. */
public abstract class MMAdSlot {
    protected final Context context;
    protected final String positionId;

    protected MMAdSlot(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
        MLog.d(MiMoNewSdk.TAG, getClass().getSimpleName() + " " + positionId);
    }
}
