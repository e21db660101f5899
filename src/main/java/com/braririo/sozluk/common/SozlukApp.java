package com.braririo.sozluk.common;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes that have no other, and builds the module registry.
 */
public class SozlukApp extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		DictionaryRegistry.load();
	}

	/**
	 * "aydinlik" gives the light theme. Any other value, "karanlik" among them, gives the dark one.
	 */
	public static int getThemeId(String theme) {
		return "aydinlik".equals(theme) ? android.R.style.Theme_Holo_Light : android.R.style.Theme_Holo;
	}
}
