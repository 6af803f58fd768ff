package com.google.android.gms.cast;

import android.view.Surface;

import app.media.h6;
import app.media.sw1;

/**
 * The constructor ignores the given bytes, and every override below throws
 * UnsupportedOperationException, so no call on this type completes normally.
 */
class zzy extends sw1 {
    public zzy(byte[] data) {
    }

    @Override
    public void zzb(int width, int height, Surface surface, h6 callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(h6 callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd(int value, h6 callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze(boolean enabled, h6 callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzf(h6 callback) {
        throw new UnsupportedOperationException();
    }
}
