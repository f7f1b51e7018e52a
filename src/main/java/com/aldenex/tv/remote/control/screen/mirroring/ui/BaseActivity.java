package com.aldenex.tv.remote.control.screen.mirroring.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older View-based screens (Matching, UniversalPaired, Screenmirroring).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The on-screen back button: handled as the system back, so a screen's own back handling runs.
     */
    @SuppressWarnings("deprecation")
    public void goBack() {
        onBackPressed();
    }
}
