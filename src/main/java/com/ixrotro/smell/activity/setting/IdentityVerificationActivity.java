/*
 * Shows the identity-verification options and opens either phone verification or the old-password
 * reset screen, using two flags that init reads from the launching intent. Both child screens are
 * started with request code 276. When one returns result 277, this screen finishes too, so a
 * completed flow closes past it. If no password is set, the old-password row is removed from the
 * layout and its click handler ignores taps.
 */
package com.ixrotro.smell.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;

public class IdentityVerificationActivity extends BaseActivity {

    @BindView(R.id.identity_verification_act_parent_layout)
    public ViewGroup parentLayout;

    @BindView(R.id.identity_verification_act_old_password_parent_layout)
    public ViewGroup oldPasswordParentLayout;

    /**
     * Both flags stay false when the intent or its extras are missing.
     */
    private boolean isBindPhoneNumber = false;
    private boolean isSetPassword = false;

    @OnClick(R.id.identity_verification_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.identity_verification_act_identity_verification_layout)
    public void identityVerificationLayout(View v) {
        Intent intent = new Intent(this, VerifyPhoneActivity.class);
        intent.putExtra("VERIF_PHONE_ACTIVITY_IS_BIND_PHONE_NUMBER", isBindPhoneNumber);
        // The flag is inverted: the verify screen is asked to set a new password only when none
        // has been set yet.
        intent.putExtra("VERIF_PHONE_ACTIVITY_IS_SET_NEW_PASSWORD", !isSetPassword);
        startActivityForResult(intent, 276);
    }

    @OnClick(R.id.identity_verification_act_old_password_layout)
    public void oldPasswordLayout(View view) {
        // Matches init, which removes this row when no password exists, so the reset screen never
        // opens without an old password.
        if (!isSetPassword) {
            return;
        }
        Intent intent = new Intent(this, OldPasswordSetNewPasswordActivity.class);
        intent.putExtra("OLD_PASSWORD_SET_NEW_PASSWORD_ACTIVITY_RESET_PASSWORD", true);
        startActivityForResult(intent, 276);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 276/277 closes this screen; a cancel or any other result leaves it open.
        if (requestCode == 276
                && resultCode == 277) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_identity_verification);
        ButterKnife.bind(this);

        // init reads the bound layouts, so it must run after ButterKnife.bind.
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            isBindPhoneNumber = intent.getBooleanExtra("ACCOUNT_SECUITY_ACTIVITY_IS_BIND_PHONE_NUMBER", false);
            isSetPassword = intent.getBooleanExtra("ACCOUNT_SECUITY_ACTIVITY_IS_SET_PASSWORD", false);
        }

        if (!isSetPassword) {
            // The row is removed from its parent rather than hidden, so it takes no space; the
            // field still refers to the detached view.
            parentLayout.removeView(oldPasswordParentLayout);
        }
    }
}
