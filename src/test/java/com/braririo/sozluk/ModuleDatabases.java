package com.braririo.sozluk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braririo.sozluk.common.DictionaryManager;
import com.braririo.sozluk.common.DictionaryRegistry;
import com.braririo.sozluk.common.SozlukApp;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: module databases made by the test, the words a result list shows, and waiting for
 * loaders, which run on a pool thread.
 */
class ModuleDatabases {

	/**
	 * Writes the module's database with the given word and meaning pairs and registers it.
	 */
	static void install(String name, String... wordsAndMeanings) {
		File file = new File(SozlukApp.context.getExternalFilesDir(null), name);
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE sozluk (_id INTEGER PRIMARY KEY, kelime TEXT, anlam TEXT, sira INTEGER)");
		for (int i = 0; i < wordsAndMeanings.length; i += 2)
			db.execSQL("INSERT INTO sozluk (kelime, anlam, sira) VALUES (?, ?, ?)",
					new Object[] {wordsAndMeanings[i], wordsAndMeanings[i + 1], i});
		db.close();
		DictionaryRegistry.getInstance().addInstalledModule(name);
	}

	static void installCurrent(String name, String... wordsAndMeanings) {
		install(name, wordsAndMeanings);
		new DictionaryManager().saveCurrentDictionary(name);
	}

	/**
	 * The rows of the list as its adapter binds them, "word=meaning" each.
	 */
	static String shown(ListView list) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.append(rows.length() > 0 ? " " : "")
					.append(((TextView) row.findViewById(R.id.listItem_kelime)).getText()).append('=')
					.append(((TextView) row.findViewById(R.id.listItem_anlam)).getText());
		}
		return rows.toString();
	}

	/**
	 * Waits until the search loader has delivered and the progress indicator is hidden again.
	 */
	static void waitForSearch(Activity activity) throws InterruptedException {
		idleUntil(() -> activity.findViewById(R.id.ilerleme).getVisibility() == View.GONE);
	}

	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
