/*
 * Hosts the sign-in flow, reading this activity's manifest meta-data once and handing that bundle
 * to each auth fragment it creates. The login fragment is added first; signup and password-help
 * fragments replace it on the back stack, and a help success pops back to login. Fragments call
 * back through the listener interfaces implemented here, which show or dismiss a progress dialog
 * and finish with RESULT_OK on login. Every activity result is reposted on the default EventBus as
 * an AuthEvent.
 */
package com.wellaren.activity.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.outconsumer.en.youtube.R;
import com.wellaren.event.AuthEvent;
import com.wellaren.explore.auth.AuthLoginFragment;
import com.wellaren.explore.auth.AuthLoginFragmentListener;
import com.wellaren.explore.auth.AuthLoginHelpSuccessListener;
import com.wellaren.explore.auth.LoginHelpFragment;
import com.wellaren.explore.auth.SignupFragment;

import de.greenrobot.event.EventBus;

/**
 * Hosts the login screen and the signup and password help screens it opens. The screens'
 * arguments are this activity's meta-data in the manifest. A login finishes with RESULT_OK.
 */
public final class AuthActivity extends FragmentActivity implements AuthLoginFragmentListener,
        AuthLoginSuccessListener, AuthLoadingListener, AuthLoginHelpSuccessListener {

    private Bundle config;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // metaData is null when the manifest gives this activity no meta-data, and that null
            // is passed on to the fragments unchanged.
            config = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Only on first creation; on recreation the fragment manager restores whichever auth
        // screen was showing.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AuthLoginFragment.newInstance(config)).commit();
        }
    }

    /**
     * Recording the swap on the back stack lets Back or popBackStack return to the login screen.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onSignUpClicked(String username, String password) {
        show(SignupFragment.newInstance(config, username, password));
    }

    @Override
    public void onLoginHelpClicked() {
        show(LoginHelpFragment.newInstance(config));
    }

    @Override
    public void onLoginHelpSuccess() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoadingStart() {
        // Indeterminate and untitled; the reference is kept so onLoadingFinish can dismiss it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_title), true);
    }

    @Override
    public void onLoadingFinish() {
        // Covers a finish that arrives before any start.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new AuthEvent(requestCode, resultCode));
    }
}
