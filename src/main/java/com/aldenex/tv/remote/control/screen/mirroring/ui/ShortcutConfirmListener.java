/*
 * Handles Yes in the shortcut dialog by calling createShortcutFromDialog, which runs the private
 * createShortcut on the activity given at construction.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui;

import android.content.DialogInterface;

class ShortcutConfirmListener implements DialogInterface.OnClickListener {

    final AcRemoteActivity activity;

    ShortcutConfirmListener(AcRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AcRemoteActivity.createShortcutFromDialog(activity);
    }



}
