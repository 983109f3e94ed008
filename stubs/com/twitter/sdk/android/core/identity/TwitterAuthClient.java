// Stand-in for Twitter's sign-in SDK (Twitter sign-in is not rebuilt): every authorization
// succeeds, on the main thread.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TwitterAuthClient {
    public interface Callback {
        void success();
    }

    public void authorize(Activity activity, Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }
}
