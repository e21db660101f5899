package com.braririo.sozluk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.braririo.sozluk.common.SozlukApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Opens the settings from the main screen's menu and clicks the entry at the position of the
	 * preference list.
	 */
	private static AyarlarActivity clickSetting(int position) {
		SozlukActivity main = Robolectric.buildActivity(SozlukActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.menu_ayarlar);
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(AyarlarActivity.class.getName(), settings.getComponent().getClassName());
		AyarlarActivity activity = Robolectric.buildActivity(AyarlarActivity.class, settings).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		list.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void choosingTheLightThemeRestartsTheMainScreenInIt() {
		AyarlarActivity activity = clickSetting(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("aydinlik", PreferenceManager.getDefaultSharedPreferences(SozlukApp.context)
				.getString(SozlukApp.context.getString(R.string.ayar_key_tema), null));
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(SozlukActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("RESTART", restart.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
		SozlukActivity main = Robolectric.buildActivity(SozlukActivity.class, restart).setup().get();
		assertEquals(android.R.style.Theme_Holo_Light, main.getThemeResId());
	}

	@Test
	public void theLicenceEntryShowsTheBundledPage() throws Exception {
		AyarlarActivity activity = clickSetting(1);
		LicenseDialog dialog = (LicenseDialog) activity.getSupportFragmentManager().findFragmentByTag("lisans");
		assertTrue(dialog.getDialog().isShowing());
		WebView page = (WebView) shadowOf((AlertDialog) dialog.getDialog()).getView();
		assertEquals("file:///android_asset/license.html", shadowOf(page).getLastLoadedUrl());
		try (InputStream asset = activity.getAssets().open("license.html")) {
			assertTrue(new Scanner(asset, "UTF-8").useDelimiter("\\A").next().contains("Apache License"));
		}
	}
}
