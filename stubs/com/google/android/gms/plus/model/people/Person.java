// Stand-in for Google Play services' Person (not served here): a signed-in account's profile.
package com.google.android.gms.plus.model.people;

public final class Person {
}
