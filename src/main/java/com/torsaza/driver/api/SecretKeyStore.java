/*
 * Keeps a per-install key string in private SharedPreferences. getSecretKey returns the stored
 * key, or, when none is stored, puts the current time in milliseconds into cachedKey without
 * saving it. saveSecretKey persists whatever cachedKey holds, so it must run after getSecretKey to
 * store a useful value.
 */
package com.torsaza.driver.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SecretKeyStore {
	private static final String SP_NAME = "shenche_sp";

	private static final String KEY_SECRET = "shenche_seretkey";

	/**
	 * Shared between getSecretKey and saveSecretKey; it starts empty, so saving before any get
	 * stores an empty string.
	 */
	private static String cachedKey = "";

	public static String getSecretKey(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		cachedKey = sp.getString(KEY_SECRET, "");
		if("".equals(cachedKey)) {
			// Each call made before the key is saved yields a new value, for example
			// "1234567890123", so unsaved callers see different keys.
			cachedKey = System.currentTimeMillis() + "";
		}
		return cachedKey;
	}

	public static boolean hasSecretKey(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		// getString with an "" default returns "" for a missing key, so an absent key also reports
		// false.
		if("".equals(sp.getString(KEY_SECRET, "")) || sp.getString(KEY_SECRET, "") == null) {
			return false;
		}
		return true;
	}

	public static void saveSecretKey(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString(KEY_SECRET, cachedKey);
		editor.commit();
	}
	
	public static void clearSecretKey(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		// clear removes every entry in this preferences file, not just the secret key.
		editor.clear();
		editor.commit();
	}
}
