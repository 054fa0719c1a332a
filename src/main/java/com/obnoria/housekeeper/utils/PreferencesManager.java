package com.obnoria.housekeeper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's key/value store (one SharedPreferences file). A missing key reads as "". Objects are
 * stored as Gson JSON; a list also stores the class of its elements, so getDataList gives back
 * objects of that class.
 */
public class PreferencesManager {
    private static final String PREFS_NAME = "housekeeper";
    private static final String LIST_CLASS_SUFFIX = "#class";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferencesManager(Context context) {
        Context app = context.getApplicationContext();
        preferences = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** A manager over the current application's store (Android caches the file itself). */
    public static PreferencesManager getInstance(Context context) {
        return new PreferencesManager(context);
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Stores the object as JSON (a String as it is). */
    public void put(String key, Object value) {
        if (value == null || value instanceof String) {
            put(key, (String) value);
        } else {
            put(key, gson.toJson(value));
        }
    }

    /** Reads the JSON stored under key as a clazz; null when nothing or nothing readable is stored. */
    public <T> T get(String key, Class<T> clazz) {
        String json = get(key);
        if (json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> void putDataList(String key, List<T> list) {
        SharedPreferences.Editor editor = preferences.edit();
        if (list == null) {
            editor.remove(key).remove(key + LIST_CLASS_SUFFIX);
        } else {
            String className = null;
            for (T t : list) {
                if (t != null) {
                    className = t.getClass().getName();
                    break;
                }
            }
            editor.putString(key, gson.toJson(list));
            editor.putString(key + LIST_CLASS_SUFFIX, className);
        }
        editor.apply();
    }

    /** The list stored by putDataList, or an empty list. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList(String key) {
        String json = get(key);
        String className = preferences.getString(key + LIST_CLASS_SUFFIX, null);
        if (json.isEmpty() || className == null) {
            return new ArrayList<>();
        }
        try {
            Class<?> clazz = Class.forName(className);
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
