/*
 * Checks the login form when its button is tapped. It reads both fields from the fragment and
 * shows a single toast for the first empty field, checking the username (or the email, when email
 * login is on) before the password.
 */
package com.wellaren.explore.auth;

import android.view.View;

import com.outconsumer.en.youtube.R;

/**
* Validates the username and password fields of the login form.
*/
final class LoginButtonListener implements View.OnClickListener {

    private final AuthLoginFragment loginFragment;

    LoginButtonListener(AuthLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed, so a value made only of spaces passes the empty checks.
        String username = loginFragment.usernameInput.getText().toString();
        String password = loginFragment.passwordInput.getText().toString();

        // Form validation
        if (username.length() == 0) {
            if (loginFragment.authInfo.isEmailLogin()) {
                loginFragment.showToast(R.string.auth_no_email_toast);
            } else {
                loginFragment.showToast(R.string.auth_no_username_toast);
            }
        } else if (password.length() == 0) {
            loginFragment.showToast(R.string.auth_no_password_toast);
        }
    }
}
