/*
 * Downloads and installs the dictionary module named by the "dosyaAdi" extra. The work runs in
 * loader 0, created by InstallLoaderCallbacks, which posts progress messages to a ProgressHandler
 * on the main looper. Those messages update a DownloadProgressDialog found by the tag
 * "ProgressDialog". The handler is detached while the activity is paused, and the active flag
 * tells the handler when refreshing is allowed.
 */
package com.braririo.sozluk;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.braririo.sozluk.common.SozlukApp;
import com.braririo.sozluk.loader.DatabaseDownloadLoader;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

@SuppressLint("HandlerLeak")
public class SozlukEkleActivity extends FragmentActivity {

	Handler handler;
	String fileName;
	boolean active=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The theme must be set before super.onCreate so the views are built with it. "karanlik"
		// is used when no theme has been saved.
		String theme = settings.getString(
				getString(R.string.ayar_key_tema), "karanlik");
		setTheme(SozlukApp.getThemeId(theme));
		super.onCreate(savedInstanceState);
		fileName = getIntent().getStringExtra("dosyaAdi");
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
	    tracker.start("UA-00000000-0", 20, this);
	    tracker.trackPageView("/modulEkle");
		setTitle("Veritabanı hazırlanıyor");
		handler = new ProgressHandler(this, getMainLooper());
		// A loader that survived recreation keeps running and only gets the new handler. Otherwise
		// initLoader calls onCreateLoader, which shows the progress dialog and starts the
		// download.
		if (getSupportLoaderManager().getLoader(0) == null) {
			getSupportLoaderManager().initLoader(0, null, new InstallLoaderCallbacks(this));
		} else {
			getModuleLoader().setHandler(handler);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Detaching the handler stops progress messages from reaching a paused activity. onResume
		// attaches it again.
		DatabaseDownloadLoader moduleLoader = this.getModuleLoader();
		if (moduleLoader != null)
			moduleLoader.setHandler(null);		
		// ProgressHandler checks this flag and skips refreshes while it is false.
		active = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		DatabaseDownloadLoader moduleLoader = this.getModuleLoader();
		if (moduleLoader != null)
			moduleLoader.setHandler(handler);
		active = true;
	}

	public void showProgressDialog() {
		// The tag must match the lookups in updateProgressDialog and dismissProgressDialog.
		DownloadProgressDialog progressDlg = new DownloadProgressDialog();
		progressDlg.show(getSupportFragmentManager(), "ProgressDialog");
	}

	public void updateProgressDialog() {
		DownloadProgressDialog progressDlg = (DownloadProgressDialog) getSupportFragmentManager()
				.findFragmentByTag("ProgressDialog");
		// null makes the fragment refresh the dialog it is already showing.
		progressDlg.updateProgress(null);
	}

	public void dismissProgressDialog() {
		DownloadProgressDialog progressDlg = (DownloadProgressDialog) getSupportFragmentManager()
				.findFragmentByTag("ProgressDialog");
		progressDlg.dismiss();
	}

	protected void abortLoading(boolean removeCursor) {
		// Destroying loader 0 stops delivery of its result before the activity finishes.
		getSupportLoaderManager().destroyLoader(0);
		finish();
	}

	public DatabaseDownloadLoader getModuleLoader() {
		// Returns null when loader 0 does not exist, which the pause and resume paths check for.
		return (DatabaseDownloadLoader) getSupportLoaderManager().<Boolean>getLoader(0);
	}
}
