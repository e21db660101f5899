/*
 * Runs a prefix search over the dictionary on a loader background thread and caches the resulting
 * cursor. A restart redelivers the cached cursor without querying again, and onReset closes it.
 * replaceCursor owns the cursor lifecycle: a new cursor is stored and delivered first, the
 * previous one is closed afterwards, and a cursor arriving after reset is closed immediately.
 */
package com.braririo.sozluk.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braririo.sozluk.query.WordQuery;

public class WordCursorLoader extends AsyncTaskLoader<Cursor> {

    private Cursor cursor;
    private String query;
    private SQLiteDatabase database;

    @Override
    public void deliverResult(Cursor result) {
        replaceCursor(result);
    }

    @Override
    public Cursor loadInBackground() {
        return queryCursor();
    }

    public WordCursorLoader(Context context, SQLiteDatabase database, String query) {
        super(context);
        this.database = database;
        this.query = query;
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) replaceCursor(cursor);

        if (this.takeContentChanged() || cursor == null)
            forceLoad();
    }

    @Override
    protected void onReset() {
        this.closeCursor(cursor);
        cursor = null;
        super.onReset();
    }

    @Override
    protected void onForceLoad() {
        if (cursor != null) {
            replaceCursor(cursor);
        } else {
            super.onForceLoad();
        }
    }

    public void replaceCursor(Cursor cursor) {
        if (this.isReset()) {
            this.closeCursor(cursor);
        } else {
            Cursor lastCursor = this.cursor;
            this.cursor = cursor;
            if (this.isStarted()) {
                super.deliverResult(cursor);
            }
            // Closing only after delivery means the listener never holds a closed cursor; the
            // identity check keeps a redelivered cursor open.
            if (lastCursor != null && lastCursor != cursor) this.closeCursor(lastCursor);
        }
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

    public Cursor queryCursor() {
        // An abandoned loader returns null without touching the database.
        if (isAbandoned()) return null;
        return WordQuery.queryByPrefix(this.database, query);
    }
}
