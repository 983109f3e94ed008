/*
 * Serves as both the button handler and the LoginManager callback: a tap opens the loading dialog
 * and starts logIn with itself as callback, and onLogin closes it and notifies the host.
 */
package com.wellaren.explore.auth;

import android.view.View;

import com.facebook.login.LoginManager;

/**
 * Starts one Facebook sign-in at a time and reports its login to the activity.
 */
final class FacebookLoginListener implements View.OnClickListener, LoginManager.Callback {

    private final AuthLoginFragment loginFragment;

    FacebookLoginListener(AuthLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        // A flagged attempt or a false markLoginAttempted result ignores the tap, so a repeated
        // tap opens no second dialog.
        if (!loginFragment.loginAttempted && AuthLoginFragment.markLoginAttempted(loginFragment)) {
            loginFragment.loadingStart();
            LoginManager.logIn(loginFragment.getActivity(), this);
        }
    }

    @Override
    public void onLogin() {
        loginFragment.loadingFinish();
        loginFragment.loginSuccessListener.onLoginSuccess();
    }
}
