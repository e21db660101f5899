package com.braririo.sozluk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.braririo.sozluk.common.SozlukApp;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Screen listing all dictionary modules with install and remove buttons. It applies the saved
 * theme before creating its views, records a page view and fills the list from ModuleListAdapter.
 */
public class SozlukEkleCikarActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		String theme = settings.getString(
				getString(R.string.ayar_key_tema), "karanlik");
		// As in the other activities, the theme must be set before super.onCreate.
		setTheme(SozlukApp.getThemeId(theme));
		super.onCreate(savedInstanceState);
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
	    tracker.start("UA-00000000-0", 20, this);
	    tracker.trackPageView("/modulEkleCikar");
		setContentView(R.layout.modul_ekle_kaldir);
		
		ListView packageList = (ListView)findViewById(R.id.modulSecici_modullerList);
		BaseAdapter adapter = new ModuleListAdapter(this);
		packageList.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ListView packageList = (ListView)findViewById(R.id.modulSecici_modullerList);
		BaseAdapter adapter = (BaseAdapter)packageList.getAdapter();
		// Redrawing on resume rechecks each row's installed state. A module installed by
		// SozlukEkleActivity then shows "Kaldır" when the user returns here.
		adapter.notifyDataSetChanged();
	}

}
