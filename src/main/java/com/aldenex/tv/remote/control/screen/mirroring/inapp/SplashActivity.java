/*
 * Turns a pinned shortcut's intent into the matching remote screen. It loads the shortcut's code
 * set into global state first, then forwards every extra unchanged and removes itself.
 */
package com.aldenex.tv.remote.control.screen.mirroring.inapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.screen.mirroring.ui.AcRemoteActivity;
import com.aldenex.tv.remote.control.screen.mirroring.ui.StbRemoteActivity;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AppGlobals;

import org.json.JSONObject;

/**
 * Router of the home-screen shortcuts that AcRemoteActivity and StbRemoteActivity pin: opens the
 * remote that "remote_type" names ("ac" or "stb") with all the shortcut's extras, and closes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The remotes send from AppGlobals.selectedRemote before the "help_data" extra, so the
        // shortcut's code set goes there: a code set chosen earlier in the same process would
        // otherwise win.
        try {
            AppGlobals.selectedRemote = new JSONObject(getIntent().getStringExtra("help_data"));
        } catch (Exception e) {
            // A missing or unparsable help_data throws, is only logged here, and leaves
            // selectedRemote as it was.
            e.printStackTrace();
        }
        // Any remote_type other than stb, including none, opens the AC remote; case is ignored.
        Class<?> remote = "stb".equalsIgnoreCase(getIntent().getStringExtra("remote_type")) ? StbRemoteActivity.class : AcRemoteActivity.class;
        Intent intent = new Intent(this, remote);
        intent.putExtras(getIntent());
        startActivity(intent);
        // finish keeps this router off the back stack.
        finish();
    }
}
