/*
 * Reads a string from the app's default shared preferences.
 */
package com.brinolio.hackprank;

import android.content.Context;
import android.preference.PreferenceManager;

public class CustomDB {
    /**
     * Returns null when the key has never been stored.
     */
    public static String getStringValueFromSharedPreference(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
