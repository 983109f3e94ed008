// Stand-in for Facebook's login SDK (Facebook sign-in is not rebuilt): every login succeeds, on
// the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class LoginManager {
    public interface Callback {
        void onLogin();
    }

    public static void logIn(Activity activity, Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onLogin);
    }
}
