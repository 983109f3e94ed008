// Stand-in for Google Play services' Plus (not served here): a connected client has a profile.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final String API = "plus";
    public static final String SCOPE_PLUS_PROFILE = "profile";
    public static final String SCOPE_PLUS_LOGIN = "plus.login";
    public static final People PeopleApi = new People();

    public static final class People {
        /**
         * The client and page token are ignored, and the result carries no people.
         */
        public PendingResult loadVisible(GoogleApiClient client, String pageToken) {
            return new PendingResult();
        }

        public Person getCurrentPerson(GoogleApiClient client) {
            return client.isConnected() ? new Person() : null;
        }
    }
}
