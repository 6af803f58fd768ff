package com.google.android.gms.cast;

import android.os.Parcel;

import app.media.fs1;
import app.media.h6;
import app.media.i70;
import app.media.jg1;
import app.media.ou1;
import app.media.pw1;
import app.media.tw1;
import app.media.z31;

final class zzz implements z31 {
    private final CastRemoteDisplayClient zza;

    public zzz(CastRemoteDisplayClient castRemoteDisplayClient) {
        this.zza = castRemoteDisplayClient;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        pw1 clientImpl = (pw1) client;
        zzx callbacks = new zzx(this.zza, (jg1) taskSource);
        fs1 service = (tw1) clientImpl.getService();
        clientImpl.getContext();
        h6 options = i70.B();
        Parcel data = service.zza();
        // Parcels are read back in write order, so the callbacks must stay ahead of the options.
        ou1.d(data, callbacks);
        ou1.c(data, options);
        service.zzd(6, data);
    }
}
