package com.wellaren.explore.auth;

import android.os.AsyncTask;

import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

/**
 * Loads the signed-in Google account's profile. With one, the login is reported to the activity;
 * without, another attempt may start.
 */
final class ProfileLoadTask extends AsyncTask<String, Void, Person> {

    private final AuthLoginFragment loginFragment;

    ProfileLoadTask(AuthLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected Person doInBackground(String... params) {
        return Plus.PeopleApi.getCurrentPerson(loginFragment.googleApiClient);
    }

    @Override
    protected void onPostExecute(Person person) {
        loginFragment.loadingFinish();
        if (person != null) {
            loginFragment.loginSuccessListener.onLoginSuccess();
        } else {
            loginFragment.loginAttempted = false;
        }
    }
}
