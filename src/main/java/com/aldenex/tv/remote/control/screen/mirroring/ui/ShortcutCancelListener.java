/*
 * Handles the No button of the shortcut dialog by dismissing it, so no shortcut is created.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.content.DialogInterface;

class ShortcutCancelListener implements DialogInterface.OnClickListener {

    final AcRemoteActivity activity;

    ShortcutCancelListener(AcRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }



}
