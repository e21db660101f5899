/*
 * Tests the suggestion content provider and how SozlukActivity handles suggestion and search
 * intents, under Robolectric. suggest queries the provider with a prefix and a limit, and joins
 * the text column of each row with spaces, or returns null when no cursor comes back. The tests
 * first install dictionaries with the ModuleDatabases helpers, because the results depend on which
 * dictionary is current.
 */
package com.braririo.sozluk;

import static com.braririo.sozluk.ModuleDatabases.install;
import static com.braririo.sozluk.ModuleDatabases.installCurrent;
import static com.braririo.sozluk.ModuleDatabases.shown;
import static com.braririo.sozluk.ModuleDatabases.waitForSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import com.braririo.sozluk.common.SozlukApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

	private static String suggest(String text, int limit) {
		ContentResolver resolver = SozlukApp.context.getContentResolver();
		Cursor cursor = resolver.query(Uri.parse("content://com.braririo.sozluk.SuggestionProvider/"
				+ SearchManager.SUGGEST_URI_PATH_QUERY + "/" + text + "?limit=" + limit), null, null, null, null);
		if (cursor == null)
			return null;
		// This throws, failing the test, if the cursor has no _id column, which search suggestion
		// cursors must have.
		cursor.getColumnIndexOrThrow("_id");
		StringBuilder words = new StringBuilder();
		while (cursor.moveToNext())
			words.append(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))).append(' ');
		return words.toString().trim();
	}

	@Test
	public void suggestionsAreTheCurrentDictionaryWordsWithThePrefix() {
		install("almanca.db", "Apfel", "elma");
		// Only a non-current dictionary is installed here, so the provider is expected to return
		// no cursor at all.
		assertNull(suggest("a", 5));
		installCurrent("ingilizce.db", "book", "kitap", "apricot", "kayısı", "apple", "elma");
		// The words come back sorted rather than in insertion order, and book is dropped for
		// lacking the prefix; with limit 1 only apple remains.
		assertEquals("apple apricot", suggest("ap", 5));
		assertEquals("apple", suggest("a", 1));
	}

	@Test
	public void aPickedSuggestionOrSearchQueryIsSearched() throws Exception {
		installCurrent("ingilizce.db", "book", "kitap", "apple", "elma");
		// A picked suggestion arrives as ACTION_VIEW with the word as data, and a typed query as
		// ACTION_SEARCH with the word in the QUERY extra.
		for (Intent intent : new Intent[] {new Intent(Intent.ACTION_VIEW, Uri.parse("book")),
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "book")}) {
			SozlukActivity activity = Robolectric.buildActivity(SozlukActivity.class, intent).setup().get();
			waitForSearch(activity);
			assertEquals("book", activity.getSearchBox().getText().toString());
			assertEquals("book=kitap", shown((ListView) activity.findViewById(R.id.sonuclar)));
		}
	}
}
