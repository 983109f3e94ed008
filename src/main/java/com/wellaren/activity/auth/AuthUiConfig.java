/*
 * Turns an auth fragment's argument bundle into typed fields that the auth screens build from.
 * fromArguments reads every key once, with boxed types so an unset value stays distinguishable
 * from false or zero. Only emailLogin is read as a primitive, and useCustomLayout is never read
 * from the bundle, only assigned through its setter.
 */
package com.wellaren.activity.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * What the auth screens show, read from the fragment arguments; each key is the field's name.
 * A missing key leaves its field null.
 */
public final class AuthUiConfig {
    public Integer logoResId;
    public Boolean usernamePasswordLoginEnabled;
    public CharSequence loginButtonText;
    public CharSequence signupButtonText;
    public CharSequence loginHelpText;
    public Boolean facebookLoginEnabled;
    public CharSequence facebookLoginButtonText;
    public Boolean twitterLoginEnabled;
    public CharSequence twitterLoginButtonText;
    public Boolean googleLoginEnabled;
    public CharSequence googleLoginButtonText;
    public Integer minPasswordLength;
    public CharSequence createAccountText;
    private boolean emailLogin;
    private boolean useCustomLayout;

    public static AuthUiConfig fromArguments(Bundle args, Context context) {
        AuthUiConfig config = new AuthUiConfig();
        // Bundle.get plus a cast: a value of another type under this key throws ClassCastException
        // instead of being skipped.
        config.logoResId = (Integer) args.get("logoResId");
        config.usernamePasswordLoginEnabled = (Boolean) args.get("usernamePasswordLoginEnabled");
        // getCharSequence accepts a String or styled text; a value of another type gives null.
        config.loginButtonText = args.getCharSequence("loginButtonText");
        config.signupButtonText = args.getCharSequence("signupButtonText");
        config.loginHelpText = args.getCharSequence("loginHelpText");
        config.facebookLoginEnabled = (Boolean) args.get("facebookLoginEnabled");
        config.facebookLoginButtonText = args.getCharSequence("facebookLoginButtonText");
        config.twitterLoginEnabled = (Boolean) args.get("twitterLoginEnabled");
        config.twitterLoginButtonText = args.getCharSequence("twitterLoginButtonText");
        config.googleLoginEnabled = (Boolean) args.get("googleLoginEnabled");
        config.googleLoginButtonText = args.getCharSequence("googleLoginButtonText");
        config.minPasswordLength = (Integer) args.get("minPasswordLength");
        config.createAccountText = args.getCharSequence("createAccountText");
        // getBoolean yields false when the key is absent or not a boolean, so this flag has no
        // unset state.
        config.emailLogin = args.getBoolean("emailLogin");
        return config;
    }

    public boolean isEmailLogin() {
        return emailLogin;
    }

    public void setEmailLogin(boolean emailLogin) {
        this.emailLogin = emailLogin;
    }

    public void setUseCustomLayout(boolean useCustomLayout) {
        this.useCustomLayout = useCustomLayout;
    }
}
