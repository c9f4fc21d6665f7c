package com.games.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the app's saved settings.
 */
public class PreferenceHelper {
	private static PreferenceHelper mInstance = null;
	private static final String PREF_NAME = "game_preference";
	private SharedPreferences mPreferences;

	private PreferenceHelper(Context context) {
		// The context is kept as passed, and only the first caller's, for the life of the process.
		mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static PreferenceHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PreferenceHelper(context);
		}
		return mInstance;
	}

	public void clear() {
		// Removes every key of this file only. iap_preference is untouched.
		mPreferences.edit().clear().apply();
	}

	public void putInt(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}

	/**
	 * defValue only covers a missing key. A key stored with another type throws
	 * ClassCastException.
	 */
	public int getInt(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	public void putString(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}
}
