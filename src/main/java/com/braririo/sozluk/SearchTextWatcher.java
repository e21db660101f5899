package com.braririo.sozluk;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Starts a search on every change to the search box, as long as the activity's database is open.
 */
class SearchTextWatcher implements TextWatcher {
	final SozlukActivity activity;
	 
	 SearchTextWatcher(SozlukActivity activity) {
		 this.activity = activity;
	 }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.database!=null && activity.database.isOpen()) {
			// Surrounding whitespace is dropped. A box holding only spaces, such as "  ", triggers
			// no search and the old results stay.
			CharSequence query = s.toString().trim();
			if (query.length()!=0)
				activity.searchFor(query);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
}
