/*
 * Static screen. onCreate applies the dark or light theme from ThemeHelper, inflates the layout
 * and binds the back button, whose click goes through onBackPressed, the same path as the system
 * back key.
 */
package com.priroto.screen.mirroring.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import b.b.c.j;

import com.priroto.screen.mirroring.Utils.ThemeHelper;
import com.priroto.screen.mirroring.R;

/**
 * Shows the privacy policy text with a back button. This screen shows no ads.
 */
public class PrivacyPolicyActivity extends j implements View.OnClickListener {
    public ImageView backButton;
    public ThemeHelper themeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // Must precede setContentView so the layout inflates with this theme.
        if (themeHelper.isDarkTheme()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_privacy_policy);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only iv_back is registered, so no other id arrives here. onBackPressed is not overridden
        // in this class, so the inherited behaviour runs.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }

}
