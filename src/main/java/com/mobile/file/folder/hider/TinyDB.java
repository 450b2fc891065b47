/*
 * Gives typed access to the default SharedPreferences. Plain values go straight through, and both
 * list types share one generic pair that turns a list into a JSON array string under the key and
 * back again.
 */
package com.mobile.file.folder.hider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's store, over the default SharedPreferences. A list is kept as a JSON array, so any
 * text comes back as it was put. An unknown key reads as false, null or an empty list.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        return getList(key);
    }

    public void putListString(String key, ArrayList<String> list) {
        putList(key, list);
    }

    public ArrayList<Boolean> getListBoolean(String key) {
        return getList(key);
    }

    public void putListBoolean(String key, ArrayList<Boolean> list) {
        putList(key, list);
    }

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> getList(String key) {
        ArrayList<T> list = new ArrayList<>();
        try {
            // A missing key parses as "[]" and gives an empty list.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                // The cast is unchecked: elements keep the type JSON parsing gave them, String for
                // quoted text and Boolean for true or false, whatever T the caller asked for.
                list.add((T) array.get(i));
            }
        } catch (JSONException e) {
            // Stored text that is not a JSON array throws an unchecked exception that carries the
            // key as its message.
            throw new IllegalStateException(key, e);
        }
        return list;
    }

    private void putList(String key, ArrayList<?> list) {
        // Quotes, commas and line breaks inside an element are escaped in the JSON text, so they
        // read back unchanged.
        preferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
