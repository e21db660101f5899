package com.braririo.sozluk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.braririo.sozluk.common.SozlukApp;

/**
 * The settings screen: the theme and the licence information.
 */
public class AyarlarActivity extends FragmentActivity implements PreferenceHost {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		String theme = settings.getString(
				getString(R.string.ayar_key_tema), "karanlik");
		setTheme(SozlukApp.getThemeId(theme));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayarlar);
		ViewPager pager = (ViewPager) findViewById(R.id.ayarlar_pager);
		pager.setAdapter(new SettingsPagerAdapter(this, getSupportFragmentManager()));
	}

	@Override
	public void onScreenInflated(PreferenceScreen screen, int xmlResourceId) {
		if (screen == null)
			return;
		screen.findPreference(getString(R.string.ayar_key_tema))
				.setOnPreferenceChangeListener(new ThemeChangeListener(this));
		screen.findPreference(getString(R.string.ayar_key_lisans))
				.setOnPreferenceClickListener(new LicenseClickListener(this));
	}
}
