package com.braririo.sozluk;

import android.content.Intent;
import android.preference.Preference;

/**
 * Restarts the main search activity when the theme preference changes, because themes are applied
 * only when an activity is created.
 */
class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
	final AyarlarActivity activity;

	ThemeChangeListener(AyarlarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		Intent intent = new Intent(activity, SozlukActivity.class);
		// CLEAR_TOP removes activities above SozlukActivity, and the "RESTART" action tells it why
		// it was started.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("RESTART");
		activity.startActivity(intent);
		// Returning true lets the preference store the new value.
		return true;
	}
}
