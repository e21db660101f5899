package com.braririo.sozluk;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Cursor adapter for search results. Each row shows the word and meaning columns of the current
 * cursor row.
 */
class ResultsAdapter extends CursorAdapter {
	final SozlukActivity activity;
	 
	public ResultsAdapter(SozlukActivity activity, Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.activity = activity;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating without a parent uses the layout's own root, with no layout params from the
		// list.
		View layout = inflater.inflate(R.layout.sozluk_list_item, null);
		return layout;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView kelime = (TextView)view.findViewById(R.id.listItem_kelime);
		// The cursor must have columns named "kelime" and "anlam". They are looked up by name on
		// each bind.
		kelime.setText(cursor.getString(cursor.getColumnIndex("kelime")));
		TextView anlam = (TextView)view.findViewById(R.id.listItem_anlam);
		anlam.setText(cursor.getString(cursor.getColumnIndex("anlam")));
	}
}
