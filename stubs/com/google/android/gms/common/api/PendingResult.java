// Stand-in for Google Play services' PendingResult (not served here): hands an empty result to
// the callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult {
    public void setResultCallback(final ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new Result() { }));
    }
}
