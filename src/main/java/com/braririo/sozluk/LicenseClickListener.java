package com.braririo.sozluk;

import android.preference.Preference;

/**
 * Opens the license dialog when its preference is clicked.
 */
class LicenseClickListener implements Preference.OnPreferenceClickListener {
	final AyarlarActivity activity;
	
	LicenseClickListener(AyarlarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LicenseDialog dlg = new LicenseDialog();
		dlg.show(activity.getSupportFragmentManager(), "lisans");
		// Returning true marks the click as handled.
		return true;
	}
}
