/*
 * Shows a full-screen, portrait-only screen whose start button sends the user to the device's
 * wireless display settings to begin mirroring. The start button's click handler calls
 * startMirroring, which asks the WifiManager to turn Wi-Fi on if it is off and then calls
 * openWifiDisplaySettings. That method tries three settings intents in turn. It moves to the next
 * one only when launching the previous one throws, and it shows a not-supported toast if all three
 * fail. Before each launch it calls ignoreNextAppStart on the PremiumHelper instance.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldenex.tv.remote.control.screen.mirroring.R;
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper;
import com.telriro.premiumhelper.PremiumHelper;

import listener.SafeClickListener;

public class Screenmirroring extends BaseActivity {
    ImageView backButton;
    TextView startButton;
    WifiManager wifiManager;
    ImageView removeAdButton;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super ends the activity, but the on-screen back
        // button calls finish() directly and never shows it.
        PremiumHelperWrapper.showInterstitialAd(this, 0);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView below, because Android throws if
        // window features are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_screen_mirroring);
        removeAdButton = findViewById(R.id.iv_remove_ad);
        removeAdButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                PremiumHelperWrapper.showOffer(Screenmirroring.this, "remove_ads_screenmirroring");
            }
        });
        backButton = findViewById(R.id.id_back);


        // Fetched from the application context rather than the activity, so the service reference
        // is not tied to this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        startButton = (TextView) findViewById(R.id.tv_start);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMirroring();
            }
        });

    }


    public void startMirroring() {
        // Check if Wi-Fi is enabled
        if (wifiManager.isWifiEnabled()) {
            // Wi-Fi is enabled, open Wi-Fi Display settings
            openWifiDisplaySettings();
        } else {
            // Wi-Fi is not enabled, turn it on first
            wifiManager.setWifiEnabled(true);
            // The settings screen opens straight after the enable request, without waiting for
            // Wi-Fi to come up.
            openWifiDisplaySettings();

        }
    }

    public void openWifiDisplaySettings() {
        try {
            // Try to open Wi-Fi Display settings through standard intent
            PremiumHelper.getInstance().ignoreNextAppStart();
            // startActivity throws ActivityNotFoundException when no activity handles this action,
            // and that exception sends control to the next fallback.
            startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();

            try {
                // Try to open the Samsung display picker
                PremiumHelper.getInstance().ignoreNextAppStart();
                // This second attempt uses a vendor-specific picker action and runs only when the
                // first intent failed.
                startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
            } catch (Exception e2) {


                try {
                    // Try to open the cast settings
                    PremiumHelper.getInstance().ignoreNextAppStart();
                    // This public cast settings action is the last fallback, and if it also
                    // throws, the toast is the only feedback.
                    startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                } catch (Exception e3) {
                    // Wi-Fi Display settings are not found on the device
                    Toast.makeText(getApplicationContext(), R.string.device_not_supported, Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
