package com.braririo.sozluk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.ListView;

import com.braririo.sozluk.loader.WordCursorLoader;

/**
 * Loader callbacks for one search. Each instance is fixed to a database and a query string and
 * creates a WordCursorLoader for them. Finished results become a new adapter on the activity's
 * result list.
 */
class SearchLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
	 
	final SozlukActivity activity;
	private SQLiteDatabase database;
	private String query;
	
	public SearchLoaderCallbacks(SozlukActivity activity,
			SQLiteDatabase database, String query) {
		super();
		this.activity = activity;
		this.database = database;
		this.query = query;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new WordCursorLoader(activity, database, query);
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {		
		// The cursor is kept on the activity as well as in the adapter. The adapter is built with
		// autoRequery false, so it never requeries by itself.
		activity.cursor = cursor;
		ListView results = (ListView)activity.findViewById(R.id.sonuclar);
		ResultsAdapter adapter = new ResultsAdapter(activity, activity, activity.cursor, false);
		results.setAdapter(adapter);
		// Hides the progress indicator once results are shown. A reset shows it again while a new
		// load runs.
		activity.showProgress(false);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		activity.showProgress(true);
	}
}
