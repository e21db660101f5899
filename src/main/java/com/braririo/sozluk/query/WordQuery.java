/*
 * Static queries over the sozluk table: rows whose kelime starts with a prefix, search
 * suggestions, and one random row. Each returns an open cursor that the caller must close.
 */
package com.braririo.sozluk.query;

import android.app.SearchManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.util.HashMap;

public class WordQuery {

    public static Cursor queryByPrefix(SQLiteDatabase database, String prefix) {
        // LIKE with prefix plus % matches words starting with the prefix; % or _ inside the prefix
        // also act as wildcards, and an empty prefix matches every row. No order is given, so row
        // order is left to SQLite.
        Cursor cursor = database.query("sozluk", new String[]{"_id", "kelime", "anlam", "sira"},
                "kelime LIKE ?", new String[]{prefix + "%"}, null, null, null);

        Log.d("com.appdev.sozluk", String.format("%d tane anlam yukledim.", cursor.getCount()));
        return cursor;
    }

    /**
     * Kelime önerisi için database sorgusu.
     *
     * @param database sorgulanacak veritabanı
     * @param prefix aranacak kelime
     * @param limit result sayısı
     * @return kelime sorgusunu döndürür
     */
    public static Cursor querySuggestions(SQLiteDatabase database, String prefix, String limit) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // The projection map renames kelime and anlam to the column names SearchManager expects;
        // the intent data id also comes from kelime, so picking a suggestion passes the word
        // itself.
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("_id", "_id");
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_1, "kelime" + " as " + SearchManager.SUGGEST_COLUMN_TEXT_1);
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_2, "anlam" + " as " + SearchManager.SUGGEST_COLUMN_TEXT_2);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "kelime" + " AS " +  SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        builder.setProjectionMap(map);
        builder.setTables("sozluk");

        // Rows are sorted by kelime and capped by limit, given as a string such as "10".
        Cursor cursor = builder.query(database,
                new String[] {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID}, "kelime LIKE ?",
                new String[] {prefix + "%"},
                null, null, "kelime", limit);

        Log.d("com.appdev.sozluk", String.format("%d tane suggestion yukledim.", cursor.getCount()));
        return cursor;
    }

    public static Cursor queryRandomWord(SQLiteDatabase database) {
        // Ordering by RANDOM() with limit "1" picks one row; an empty table yields an empty
        // cursor.
        return database.query("sozluk", new String[]{"_id", "kelime", "anlam"}, null, null, null, null, "RANDOM()", "1");
    }

}
