/*
 * Exercises AuthActivity's screens under Robolectric by tapping views by id and reading back
 * toasts, dialogs, result codes and the fragment in the content area. Taps idle the main looper so
 * fragment transactions and other posted work settle before the assertions. The tests fix the
 * order of validation toasts on the login and signup forms, the help screen's email check, a
 * single dialog per sign-in attempt, a RESULT_OK finish for each provider, and that a non-OK
 * result clears the attempt flag.
 */
package com.wellaren.explore.auth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.outconsumer.en.youtube.R;
import com.wellaren.activity.auth.AuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private AuthActivity activity;

    @Before
    public void openLogin() {
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Idling commits the back-stack transactions that taps start, so screen() sees the new
        // fragment.
        shadowOf(getMainLooper()).idle();
    }

    private void assertToast(int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginNeedsUsernameThenPassword() {
        // Empty form: the username is checked before the password.
        tap(R.id.auth_login_button);
        assertToast(R.string.auth_no_username_toast);
        type(R.id.login_username_input, "ann");
        tap(R.id.auth_login_button);
        assertToast(R.string.auth_no_password_toast);
    }

    @Test
    public void signupTakesTypedValuesAndChecksInOrder() {
        type(R.id.login_username_input, "ann");
        type(R.id.login_password_input, "abc");
        // Signup opens with what was typed on login already filled in.
        tap(R.id.auth_signup_button);
        assertTrue(screen() instanceof SignupFragment);
        assertEquals("ann", text(R.id.signup_username_input));
        assertEquals("abc", text(R.id.signup_password_input));

        // abc has 3 characters, under the 6-character minimum named in the toast.
        tap(R.id.create_account);
        assertEquals("The password must be at least 6 characters long.", ShadowToast.getTextOfLatestToast());
        type(R.id.signup_password_input, "secret");
        tap(R.id.create_account);
        assertToast(R.string.auth_reenter_password_toast);
        type(R.id.signup_confirm_password_input, "secrets");
        tap(R.id.create_account);
        assertToast(R.string.auth_mismatch_confirm_password_toast);
        type(R.id.signup_confirm_password_input, "secret");
        tap(R.id.create_account);
        assertToast(R.string.auth_no_email_toast);
        type(R.id.signup_email_input, "ann@example.org");
        tap(R.id.create_account);
        assertToast(R.string.auth_no_name_toast);
        // Clearing the username only now shows it is checked last, after password, confirmation,
        // email and name.
        type(R.id.signup_username_input, "");
        tap(R.id.create_account);
        assertToast(R.string.auth_no_username_toast);

        // Back pops the signup transaction that show() put on the back stack.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen() instanceof AuthLoginFragment);
    }

    @Test
    public void helpNeedsEmailThenShowsLoading() {
        tap(R.id.auth_login_help);
        tap(R.id.login_help_submit);
        assertToast(R.string.auth_no_email_toast);
        type(R.id.login_help_email_input, "ann@example.org");
        tap(R.id.login_help_submit);
        // A valid email starts loading, which AuthActivity shows as a progress dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachSignInFinishesOkOneAttemptAtATime() throws InterruptedException {
        for (int button : new int[] {R.id.google_login, R.id.facebook_login, R.id.twitter_login}) {
            // A fresh activity per provider, since the previous round finished its activity.
            openLogin();
            View view = activity.findViewById(button);
            assertEquals(View.VISIBLE, view.getVisibility());
            // Shown dialogs accumulate across rounds, so the count is taken against this baseline.
            int dialogs = ShadowDialog.getShownDialogs().size();
            view.performClick();
            // The second tap arrives while the first attempt is pending and must not open another
            // dialog.
            view.performClick();
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
            // Up to 500 rounds of idling and 10 ms sleeps let the sign-in callbacks reach the main
            // thread and finish the activity.
            for (int i = 0; !activity.isFinishing() && i < 500; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void notOkResultAllowsNewAttempt() {
        AuthLoginFragment login = (AuthLoginFragment) screen();
        activity.findViewById(R.id.google_login).performClick();
        assertTrue(login.loginAttempted);
        // The cancelled result goes through AuthActivity.onActivityResult, which posts an
        // AuthEvent; afterwards the attempt flag must be clear.
        shadowOf(activity).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        assertFalse(login.loginAttempted);
    }
}
