package com.braririo.sozluk.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braririo.sozluk.query.WordQuery;

public class WordCursorLoader extends android.support.v4.a.a {

    private Cursor cursor;
    private String query;
    private SQLiteDatabase database;

    // Untyped result callbacks of the base loader, forwarded to the typed methods below
    @Override
    public void b(Object result) {
        replaceCursor((Cursor) result);
    }

    @Override
    public Object d() {
        return queryCursor();
    }

    public WordCursorLoader(Context context, SQLiteDatabase database, String query) {
        super(context);
        this.database = database;
        this.query = query;
    }

    @Override
    protected void j() {
        if (cursor != null) replaceCursor(cursor);

        if (this.r() || cursor == null)
            k();
    }

    @Override
    protected void q() {
        this.closeCursor(cursor);
        cursor = null;
        super.q();
    }

    @Override
    protected void a() {
        if (cursor != null) {
            replaceCursor(cursor);
        } else {
            super.a();
        }
    }

    public void replaceCursor(Cursor cursor) {
        if (this.h()) {
            this.closeCursor(cursor);
        } else {
            Cursor lastCursor = this.cursor;
            this.cursor = cursor;
            if (this.f()) {
                super.b(cursor);
            }
            if (lastCursor != null && lastCursor != cursor) this.closeCursor(lastCursor);
        }
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

    public Cursor queryCursor() {
        if (g()) return null;
        return WordQuery.queryByPrefix(this.database, query);
    }
}
