/*
 * Shows the login page as a single text view holding the host login title string; the page has no
 * other state or behaviour.
 */
package com.renrimex.blockchain.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmerel.game.R;

/**
 * The login page.
 */
public class UserLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.host_login_title);
        setContentView(title);
    }
}
