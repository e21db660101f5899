/*
 * Opens a named database read-only from the app's external files directory, one caller at a time.
 */
package com.braririo.sozluk.rating;

import android.database.sqlite.SQLiteDatabase;

import com.braririo.sozluk.common.SozlukApp;

public class DatabaseOpener {
    public static synchronized SQLiteDatabase openDatabase(String databaseName) {
        return SQLiteDatabase.openDatabase(SozlukApp.context.getExternalFilesDir(null) + "/" + databaseName, null, SQLiteDatabase.OPEN_READONLY);
    }
}
