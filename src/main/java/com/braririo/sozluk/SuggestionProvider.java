package com.braririo.sozluk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.braririo.sozluk.common.DictionaryManager;
import com.braririo.sozluk.common.DictionaryRegistry;
import com.braririo.sozluk.query.WordQuery;
import com.braririo.sozluk.rating.DatabaseOpener;

/**
 * Word suggestions for the system search, from the current dictionary module. The suggest URI
 * ends with the typed text and carries the "limit" parameter.
 */
public class SuggestionProvider extends ContentProvider {
	private String dictionary;
	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String current = new DictionaryManager().getCurrentDictionary();
		if (!DictionaryRegistry.getInstance().installedModules.containsKey(current))
			return null;
		// The database stays open while the same dictionary is current.
		if (!current.equals(dictionary)) {
			if (database != null)
				database.close();
			database = DatabaseOpener.openDatabase(current);
			dictionary = current;
		}
		return WordQuery.querySuggestions(database, uri.getLastPathSegment(),
				uri.getQueryParameter("limit"));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
