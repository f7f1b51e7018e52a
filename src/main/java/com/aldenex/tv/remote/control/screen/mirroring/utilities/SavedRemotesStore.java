/*
 * Persists the saved-remote list as one Gson-serialized JSON string under a single preferences
 * key. load and save each move the whole list at once, so changing one remote means loading the
 * list, editing it and saving all of it back.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities;

import android.content.Context;

import com.aldenex.tv.remote.control.screen.mirroring.model.Remote_SaveRemoteModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The remotes saved by UniversalPairedActivity, kept as one JSON list in the app's preferences.
 */
public class SavedRemotesStore {

    private static final String PREFS = "saved_remotes";
    private static final String KEY = "remotes";

    /** The saved list, or null when nothing was saved yet. */
    public static ArrayList<Remote_SaveRemoteModel> load(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (json == null) {
            return null;
        }
        // The TypeToken keeps the element type, so the items come back as Remote_SaveRemoteModel
        // objects rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Remote_SaveRemoteModel>>() {}.getType());
    }

    public static void save(Context context, ArrayList<Remote_SaveRemoteModel> remotes) {
        // Replaces the whole stored list. Saving an empty list stores "[]", which load then
        // returns as an empty list rather than null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, new Gson().toJson(remotes)).apply();
    }
}
