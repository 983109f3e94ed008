// Stand-in for Google Play services' ResultCallback (not served here).
package com.google.android.gms.common.api;

public interface ResultCallback {
    void onResult(Result result);
}
