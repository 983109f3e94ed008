/*
 * Runs the sign-up form. newInstance copies the caller's arguments and adds a preset username and
 * password. onCreateView writes those presets into the fields after reading an AuthUiConfig for
 * the logo, the minimum password length, email-login mode and the button text. onAttach requires
 * the host to implement the login-success and loading listeners. onClick gathers every field and
 * shows a toast for the first check that fails, in a fixed order.
 */
package com.wellaren.explore.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellaren.activity.auth.AuthLoadingListener;
import com.wellaren.activity.auth.AuthLoginSuccessListener;
import com.wellaren.activity.auth.AuthUiConfig;
import com.outconsumer.en.youtube.R;

public final class SignupFragment extends AuthBaseFragment implements View.OnClickListener {

    private EditText usernameInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText emailInput;
    private EditText nameInput;
    private Button createAccountButton;

    private AuthLoginSuccessListener signupSuccessListener;

    private AuthUiConfig authInfo;

    /**
     * Set in onCreateView from the config with a default of 6; it serves both as the limit and as
     * the plural count in the too-short message.
     */
    private int minPasswordLength;

    public static SignupFragment newInstance(Bundle args, String username, String password) {
        SignupFragment fragment = new SignupFragment();

        // Copying into a new Bundle keeps the preset keys out of the caller's bundle; these keys
        // must match the ones read back in onCreateView.
        Bundle preSetArgs = new Bundle(args);
        preSetArgs.putString("com.parse.ui.AuthSignupFragment.USERNAME", username);
        preSetArgs.putString("com.parse.ui.AuthSignupFragment.PASSWORD", password);

        fragment.setArguments(preSetArgs);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof AuthLoginSuccessListener)) {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoginSuccessListener");
        }
        signupSuccessListener = (AuthLoginSuccessListener)activity;
        if (!(activity instanceof AuthLoadingListener)) {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoadingListener");
        }
        loadingListener = (AuthLoadingListener)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        authInfo = AuthUiConfig.fromArguments(args, getActivity());

        // Default the minPasswordLength to 6
        minPasswordLength = 6;
        // Example: a config value of 8 makes a 7-character password too short; with no value set,
        // the limit stays at 6.
        if (authInfo.minPasswordLength != null) {
            minPasswordLength = authInfo.minPasswordLength;
        }

        // Read from the same arguments that newInstance filled; a null preset leaves its field
        // empty once set.
        String presetUsername = args.getString("com.parse.ui.AuthSignupFragment.USERNAME");
        String presetPassword = args.getString("com.parse.ui.AuthSignupFragment.PASSWORD");

        View result = inflater.inflate(R.layout.auth_signup_fragment, container, false);

        ImageView logo = (ImageView)result.findViewById(R.id.app_logo);

        usernameInput = (EditText)result.findViewById(R.id.signup_username_input);
        passwordInput = (EditText)result.findViewById(R.id.signup_password_input);
        confirmPasswordInput = (EditText)result.findViewById(R.id.signup_confirm_password_input);
        emailInput = (EditText)result.findViewById(R.id.signup_email_input);
        nameInput = (EditText)result.findViewById(R.id.signup_name_input);
        createAccountButton = (Button)result.findViewById(R.id.create_account);

        // The username, password, confirmation and button views are used without null checks, so
        // the layout must contain them; the email and name fields are optional.
        usernameInput.setText(presetUsername);
        passwordInput.setText(presetPassword);

        if (logo != null && authInfo.logoResId != null) {
            logo.setImageResource(authInfo.logoResId);
        }

        // In email-login mode the username field takes the email, and any separate email field is
        // hidden, because onClick then reads the email from the username field.
        if (authInfo.isEmailLogin()) {
            usernameInput.setHint(R.string.auth_email_input_hint);
            usernameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (emailInput != null) {
                emailInput.setVisibility(View.GONE);
            }
        }

        if (authInfo.createAccountText != null) {
            createAccountButton.setText(authInfo.createAccountText);
        }

        createAccountButton.setOnClickListener(this);

        return result;
    }

    @Override
    public void onClick(View v) {
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        String passwordAgain = confirmPasswordInput.getText().toString();
        String email = null;

        // email stays null only when there is no email field and email login is off, which skips
        // the email check below; name likewise stays null when there is no name field.
        if (authInfo.isEmailLogin()) {
            // In this case, the usernameInput is really an email
            email = usernameInput.getText().toString();
        } else if (emailInput != null) {
            email = emailInput.getText().toString();
        }

        String name = null;
        if (nameInput != null) {
            name = nameInput.getText().toString();
        }

        // The checks run in this order and stop at the first failure. For example, username "ann"
        // and password "abc" with a minimum of 6 stop at the too-short check before the
        // confirmation is examined.
        if (username.length() == 0) {
            if (authInfo.isEmailLogin()) {
                showToast(R.string.auth_no_email_toast);
            } else {
                showToast(R.string.auth_no_username_toast);
            }
        } else if (password.length() == 0) {
            showToast(R.string.auth_no_password_toast);
        } else if (password.length() < minPasswordLength) {
            // minPasswordLength picks the plural form and also supplies the number shown in the
            // message.
            showToast(getResources().getQuantityString(R.plurals.auth_password_too_short_toast, minPasswordLength, minPasswordLength));
        } else if (passwordAgain.length() == 0) {
            showToast(R.string.auth_reenter_password_toast);
        } else if (!password.equals(passwordAgain)) {
            // On a mismatch the confirmation text is selected and focused so the user can retype
            // it.
            showToast(R.string.auth_mismatch_confirm_password_toast);
            confirmPasswordInput.selectAll();
            confirmPasswordInput.requestFocus();
        } else if (email != null && email.length() == 0) {
            showToast(R.string.auth_no_email_toast);
        } else if (name != null && name.length() == 0) {
            showToast(R.string.auth_no_name_toast);
        }
    }
}
