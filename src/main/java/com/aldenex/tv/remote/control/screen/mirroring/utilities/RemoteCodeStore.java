/*
 * Process-wide static state for the IR remote screens: the chosen brand's code sets and their
 * count, two flags that later screens read, and two shared helpers. The statics live only as long
 * as the process. logCommand is the only thing here that writes to storage, and it stores only the
 * most recent code.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.aldenex.tv.remote.control.screen.mirroring.R;

import org.json.JSONArray;

/**
 * The chosen brand's code sets for the older IR screens, and the small helpers they share.
 */
public class RemoteCodeStore {

    /**
     * The brand's code sets as BrandRemotes.remoteArray holds them: entry i is {"i": {code set}},
     * as an object or as JSON text.
     */
    public static JSONArray remotes;

    /** How many code sets remotes holds (BrandRemotes.remoteCount). */
    public static int count;

    /** Set when a remote was just paired: the next AC or set-top-box remote shows its shortcut button once. */
    public static boolean showShortcutButton;

    /** Set when a remote is opened from a list of saved remotes; back then follows the "isMain" extra. */
    public static boolean launchedFromList;

    /** Keeps the last code sent, as "frequency,t1,t2,...", in the app's preferences. */
    public static void logCommand(Context context, String code) {
        // Overwrites the single "last_code" entry, so only the latest code is kept. apply writes
        // it in the background and returns at once.
        context.getSharedPreferences("remote_codes", Context.MODE_PRIVATE).edit().putString("last_code", code).apply();
    }

    /** Tells that the phone has no IR emitter; OK closes the dialog. */
    public static void showIrDialog(Activity activity, String title, String message) {
        // Built on the given activity, so it needs a live activity to attach to. The OK button
        // only dismisses the dialog and has no other effect.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
