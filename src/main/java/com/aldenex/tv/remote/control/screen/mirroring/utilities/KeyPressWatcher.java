/*
 * Turns one system broadcast into the two callbacks of an OnKeyPressListener. The receiver reads
 * the listener field on each broadcast, so the listener can be set or replaced at any time.
 * Nothing fires until startWatch registers the receiver on the given context.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import watcher.OnKeyPressListener;

/**
 * Watches the Home and Recents keys through the system's close-system-dialogs broadcast: Home
 * calls onPress, Recents (a long Home press on older phones) onLongPress.
 */
public class KeyPressWatcher {

    private final Context context;
    private OnKeyPressListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts that arrive before setListener, or without a reason, are dropped. Reasons
            // other than the two checked below are ignored as well.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onPress();
            } else if (reason.equals("recentapps")) {
                listener.onLongPress();
            }
        }
    };

    public KeyPressWatcher(Context context) {
        this.context = context;
    }

    public void setListener(OnKeyPressListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        // ContextCompat passes the exported flag only on Android versions that accept one.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_EXPORTED);
    }
}
