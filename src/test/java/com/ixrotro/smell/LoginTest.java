package com.ixrotro.smell;

import android.app.Activity;

import com.ixrotro.smell.activity.LoginActivity;
import com.ixrotro.smell.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Welcome routing, login, register and password reset, driven from the screens. */
public class LoginTest extends AppTest {

    @Test
    public void welcomeWithoutTokenOpensLogin() {
        Activity login = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.login_act_password_login).isShown());
    }
}
