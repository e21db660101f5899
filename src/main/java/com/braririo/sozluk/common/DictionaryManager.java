package com.braririo.sozluk.common;

import android.preference.PreferenceManager;

/**
 * Keeps the file name of the current dictionary module across restarts.
 */
public class DictionaryManager {

	public void saveCurrentDictionary(String name) {
		PreferenceManager.getDefaultSharedPreferences(SozlukApp.context).edit()
				.putString("sozluk", name).commit();
	}

	/**
	 * Returns null when no dictionary was chosen yet.
	 */
	public String getCurrentDictionary() {
		return PreferenceManager.getDefaultSharedPreferences(SozlukApp.context).getString("sozluk", null);
	}
}
