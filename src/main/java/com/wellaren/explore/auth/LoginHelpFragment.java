/*
 * Runs the password-help screen. onAttach requires the host activity to implement
 * AuthLoadingListener and AuthLoginHelpSuccessListener, and throws IllegalArgumentException for
 * the first one missing. onCreateView builds an AuthUiConfig from the arguments for the logo and
 * makes this fragment the submit button's click handler, so every submit tap arrives in onClick.
 */
package com.wellaren.explore.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.activity.auth.AuthLoadingListener;
import com.wellaren.activity.auth.AuthUiConfig;
import com.outconsumer.en.youtube.R;

/**
* Controls what happens with the "reset password" screen.
*/
public final class LoginHelpFragment extends AuthBaseFragment implements View.OnClickListener {

    private TextView helpInstructions;
    private EditText emailInput;
    private Button submitButton;
    /**
     * Decides what the submit button does: while false, a tap checks the email field; once true, a
     * tap reports success to the host.
     */
    private boolean emailSent = false;

    private AuthUiConfig authInfo;
    private AuthLoginHelpSuccessListener helpSuccessListener;

    public static LoginHelpFragment newInstance(Bundle args) {
        LoginHelpFragment fragment = new LoginHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof AuthLoadingListener)) {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoadingListener");
        }
        loadingListener = (AuthLoadingListener)activity;
        if (!(activity instanceof AuthLoginHelpSuccessListener)) {
            throw new IllegalArgumentException("Activity must implemement AuthOnLoginHelpSuccessListener");
        }
        helpSuccessListener = (AuthLoginHelpSuccessListener)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        authInfo = AuthUiConfig.fromArguments(getArguments(), getActivity());
        View result = inflater.inflate(R.layout.auth_login_help_fragment,
                container, false);

        ImageView logo = (ImageView)result.findViewById(R.id.app_logo);
        helpInstructions = (TextView)result.findViewById(R.id.login_help_instructions);
        emailInput = (EditText)result.findViewById(R.id.login_help_email_input);
        // The submit button and the email field are used without null checks, so the layout must
        // contain both.
        submitButton = (Button)result.findViewById(R.id.login_help_submit);

        if (logo != null && authInfo.logoResId != null) {
            logo.setImageResource(authInfo.logoResId);
        }
        submitButton.setOnClickListener(this);
        return result;
    }

    @Override
    public void onClick(View v) {
        if (!emailSent) {
            // An empty field shows a toast; any other text, including text made only of spaces
            // since nothing is trimmed, starts the loading state through the base class.
            if (emailInput.getText().toString().length() == 0) {
                showToast(R.string.auth_no_email_toast);
            } else {
                loadingStart();
            }
        } else {
            // After the email step, a tap returns control to the host activity through its
            // listener.
            helpSuccessListener.onLoginHelpSuccess();
        }
    }
}
