/*
 * Shows the login screen and drives Google sign-in through a GoogleApiClient. onAttach requires
 * the host activity to implement the form, success and loading listener interfaces, and throws
 * IllegalArgumentException otherwise. onCreate builds the client with the Plus API and its profile
 * and login scopes and registers on the default EventBus; onDestroy undoes the registration.
 * onCreateView reads an AuthUiConfig from the arguments and handles the username/password form and
 * the Facebook, Twitter and Google buttons in turn, showing and wiring each only when the config
 * enables it and the layout contains it. Client callbacks and AuthEvent messages share
 * resolvingError and loginAttempted, so only one resolution is launched at a time and the client
 * reconnects after it ends.
 */
package com.wellaren.explore.auth;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.activity.auth.AuthLoadingListener;
import com.wellaren.activity.auth.AuthLoginSuccessListener;
import com.wellaren.activity.auth.AuthUiConfig;
import com.wellaren.context.ApplicationContext;
import com.wellaren.event.AuthEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.Plus;
import com.outconsumer.en.youtube.R;

import de.greenrobot.event.EventBus;

public final class AuthLoginFragment extends AuthBaseFragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback {
    /**
     * Package-private so that LoginButtonListener, which receives this fragment, can read the form
     * fields.
     */
    EditText usernameInput;
    EditText passwordInput;
    private View loginContainer;
    private TextView loginHelpButton;
    private Button loginButton;
    private Button signupButton;
    private Button facebookButton;
    private Button twitterButton;
    private Button googleButton;

    /**
     * Both are set in onAttach from the host activity.
     */
    AuthLoginFragmentListener loginFragmentListener;
    AuthLoginSuccessListener loginSuccessListener;

    /**
     * Built in onCreate; its callbacks return to this fragment because the fragment is registered
     * as both the connection listener and the failure listener.
     */
    GoogleApiClient googleApiClient;
    /**
     * True from the moment a resolution intent is launched until sending it fails or an AuthEvent
     * with status 0 arrives; while it is true, connection failures are ignored.
     */
    private boolean resolvingError;

    /**
     * Set through markLoginAttempted, and cleared when an AuthEvent with status 0 carries a result
     * code other than RESULT_OK.
     */
    boolean loginAttempted;

    AuthUiConfig authInfo;
    ApplicationContext appContext;


    /**
     * The bundle becomes the fragment's arguments, which onCreateView turns into the AuthUiConfig.
     */
    public static AuthLoginFragment newInstance(Bundle args) {
        AuthLoginFragment fragment = new AuthLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets loginAttempted and always returns true.
     */
    static boolean markLoginAttempted(AuthLoginFragment fragment) {
        fragment.loginAttempted = true;
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each check runs before its cast, so a host that lacks an interface fails with a message
        // naming that interface instead of a ClassCastException. The checks run in order, so the
        // first missing interface is the one reported.
        if (!(activity instanceof AuthLoginFragmentListener)) {
            throw new IllegalArgumentException("Activity must implemement AuthLoginFragmentListener");
        }
        loginFragmentListener = (AuthLoginFragmentListener)activity;
        if (!(activity instanceof AuthLoginSuccessListener)) {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoginSuccessListener");
        }
        loginSuccessListener = (AuthLoginSuccessListener)activity;
        if (!(activity instanceof AuthLoadingListener)) {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoadingListener");
        }
        loadingListener = (AuthLoadingListener)activity;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Requests the first page of visible people (a null page token), with the result sent to
        // onResult, and starts ProfileLoadTask alongside it; both need the connected client.
        Plus.PeopleApi.loadVisible(googleApiClient, null).setResultCallback(this);
        new ProfileLoadTask(this).execute();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects immediately after any suspension, whatever the cause code.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure with no resolution is dropped, as is any failure while resolvingError is set.
        // For a resolvable failure the flag is raised before launching, so further failures during
        // the resolution do not launch it a second time.
        if (!resolvingError) {
            if (result.hasResolution()) {
                try {
                    resolvingError = true;
                    // Launched from the host activity with request code 0, so the result goes to
                    // the activity and not to this fragment.
                    getActivity().startIntentSenderForResult(
                            result.getResolution().getIntentSender(),
                            0, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    resolvingError = false;
                    googleApiClient.connect();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be an ApplicationContext.
        appContext = ((ApplicationContext) this.getActivity().getApplicationContext());
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_PROFILE)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();
        // The isRegistered guard stops a repeated onCreate on the same instance from registering
        // it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The config is rebuilt from the arguments each time the view is created; email login and
        // the custom layout are then switched off on it.
        authInfo = AuthUiConfig.fromArguments(getArguments(), getActivity());
        authInfo.setEmailLogin(false);
        authInfo.setUseCustomLayout(false);
        View result = inflater.inflate(R.layout.auth_login_fragment, container, false);

        ImageView logo = (ImageView)result.findViewById(R.id.app_logo);
        loginContainer = result.findViewById(R.id.auth_login);
        usernameInput = (EditText)result.findViewById(R.id.login_username_input);
        passwordInput = (EditText)result.findViewById(R.id.login_password_input);
        loginHelpButton = (Button)result.findViewById(R.id.auth_login_help);
        loginButton = (Button)result.findViewById(R.id.auth_login_button);
        signupButton = (Button)result.findViewById(R.id.auth_signup_button);
        facebookButton = (Button)result.findViewById(R.id.facebook_login);
        twitterButton = (Button)result.findViewById(R.id.twitter_login);
        googleButton = (Button)result.findViewById(R.id.google_login);

        if (logo != null && authInfo.logoResId != null) {
            logo.setImageResource(authInfo.logoResId);
        }

        boolean loginButtonsSetupCorrectly;
        // The form is enabled only when the flag is TRUE (null counts as off) and all five views
        // exist. For example, a TRUE flag with no signup button in the layout leaves
        // loginButtonsSetupCorrectly false and the container untouched.
        if (authInfo.usernamePasswordLoginEnabled == null || !authInfo.usernamePasswordLoginEnabled.booleanValue()) {
            loginButtonsSetupCorrectly = false;
        } else {
            if (usernameInput == null) {
                getString(R.string.auth_login_warning_layout_missing_username_field);
            }
            if (passwordInput == null) {
                getString(R.string.auth_login_warning_layout_missing_password_field);
            }
            if (loginButton == null) {
                getString(R.string.auth_login_warning_layout_missing_login_button);
            }
            if (signupButton == null) {
                getString(R.string.auth_login_warning_layout_missing_signup_button);
            }
            if (loginHelpButton == null) {
                getString(R.string.auth_login_warning_layout_missing_login_help_button);
            }
            loginButtonsSetupCorrectly = usernameInput != null && passwordInput != null && loginButton != null
                    && signupButton != null && loginHelpButton != null;
            if (!loginButtonsSetupCorrectly) {
                getString(R.string.auth_login_warning_disabled_username_password_login);
            }
        }
        if (loginButtonsSetupCorrectly) {
            loginContainer.setVisibility(View.VISIBLE);
            // With email login on, the username field asks for an email and uses the email
            // keyboard.
            if (authInfo.isEmailLogin()) {
                usernameInput.setHint(R.string.auth_email_input_hint);
                usernameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            // Custom texts from the config replace the layout's labels only when they are
            // non-null; each listener gets this fragment so it can read the fragment's fields.
            if (authInfo.loginButtonText != null) {
                loginButton.setText(authInfo.loginButtonText);
            }
            loginButton.setOnClickListener(new LoginButtonListener(this));
            if (authInfo.signupButtonText != null) {
                signupButton.setText(authInfo.signupButtonText);
            }
            signupButton.setOnClickListener(new SignupButtonListener(this));
            if (authInfo.loginHelpText != null) {
                loginHelpButton.setText(authInfo.loginHelpText);
            }
            loginHelpButton.setOnClickListener(new LoginHelpButtonListener(this));
        }

        boolean facebookSetupCorrectly;
        // Same rule as the form: a null or FALSE flag, or a missing button, leaves the Facebook
        // button as laid out and with no listener.
        if (authInfo.facebookLoginEnabled == null || !authInfo.facebookLoginEnabled.booleanValue()) {
            facebookSetupCorrectly = false;
        } else if (facebookButton == null) {
            getString(R.string.auth_login_warning_disabled_facebook_login);
            facebookSetupCorrectly = false;
        } else {
            facebookSetupCorrectly = true;
        }
        if (facebookSetupCorrectly) {
            facebookButton.setVisibility(View.VISIBLE);
            if (authInfo.facebookLoginButtonText != null) {
                facebookButton.setText(authInfo.facebookLoginButtonText);
            }
            facebookButton.setOnClickListener(new FacebookLoginListener(this));
        }

        boolean twitterSetupCorrectly;
        // Same two-part test for the Twitter button.
        if (authInfo.twitterLoginEnabled == null || !authInfo.twitterLoginEnabled.booleanValue()) {
            twitterSetupCorrectly = false;
        } else if (twitterButton == null) {
            getString(R.string.auth_login_warning_disabled_twitter_login);
            twitterSetupCorrectly = false;
        } else {
            twitterSetupCorrectly = true;
        }
        if (twitterSetupCorrectly) {
            twitterButton.setVisibility(View.VISIBLE);
            if (authInfo.twitterLoginButtonText != null) {
                twitterButton.setText(authInfo.twitterLoginButtonText);
            }
            twitterButton.setOnClickListener(new TwitterLoginListener(this));
        }

        boolean googleSetupCorrectly;
        // Same two-part test for the Google button.
        if (authInfo.googleLoginEnabled == null || !authInfo.googleLoginEnabled.booleanValue()) {
            googleSetupCorrectly = false;
        } else if (googleButton == null) {
            getString(R.string.auth_login_warning_disabled_google_login);
            googleSetupCorrectly = false;
        } else {
            googleSetupCorrectly = true;
        }
        if (googleSetupCorrectly) {
            googleButton.setVisibility(View.VISIBLE);
            if (authInfo.googleLoginButtonText != null) {
                googleButton.setText(authInfo.googleLoginButtonText);
            }
            googleButton.setOnClickListener(new GoogleLoginListener(this));
        }

        return result;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no AuthEvent reaches a destroyed fragment;
        // the guard matches the conditional registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted AuthEvent. Only status 0 is handled;
     * any other status changes nothing.
     */
    public void onEventMainThread(AuthEvent event) {
        if (event.status == 0) {
            // A result other than RESULT_OK clears loginAttempted. In either case resolvingError
            // is cleared, and the client reconnects unless it is already connected.
            if (event.resultCode != Activity.RESULT_OK) {
                loginAttempted = false;
            }
            resolvingError = false;
            if (!googleApiClient.isConnected()) {
                googleApiClient.reconnect();
            }
        }
    }

    @Override
    public void onResult(Result result) {

    }
}
