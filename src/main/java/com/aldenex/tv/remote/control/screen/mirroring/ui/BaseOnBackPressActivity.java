package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

/**
 * Base of the remote screens whose back press depends on how they were opened: the system back
 * and the screen's own back button both go to handleBackPress, which decides whether to finish.
 */
public abstract class BaseOnBackPressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
    }

    protected abstract void handleBackPress();
}
