/*
 * Settings pager with a single page: a PreferenceListFragment built from R.xml.preferences.
 */
package com.braririo.sozluk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SettingsPagerAdapter extends FragmentPagerAdapter {
	final AyarlarActivity activity;

	SettingsPagerAdapter(AyarlarActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter only asks for a new item when no fragment exists for the position.
		// A restored fragment gets its resource id from saved state instead.
		return new PreferenceListFragment(R.xml.preferences);
	}
}
