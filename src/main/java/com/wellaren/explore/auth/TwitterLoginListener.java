/*
 * Serves as both the button handler and the TwitterAuthClient callback: a tap opens the loading
 * dialog and starts authorization on a new client, and success closes it and notifies the host.
 */
package com.wellaren.explore.auth;

import android.view.View;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Starts one Twitter sign-in at a time and reports its login to the activity.
 */
final class TwitterLoginListener implements View.OnClickListener, TwitterAuthClient.Callback {

    private final AuthLoginFragment loginFragment;

    TwitterLoginListener(AuthLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        // Same guard as the other providers: a repeated tap while an attempt is flagged starts
        // nothing.
        if (!loginFragment.loginAttempted && AuthLoginFragment.markLoginAttempted(loginFragment)) {
            loginFragment.loadingStart();
            new TwitterAuthClient().authorize(loginFragment.getActivity(), this);
        }
    }

    @Override
    public void success() {
        loginFragment.loadingFinish();
        loginFragment.loginSuccessListener.onLoginSuccess();
    }
}
