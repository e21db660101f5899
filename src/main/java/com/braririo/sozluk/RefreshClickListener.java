package com.braririo.sozluk;

import android.view.View;

/**
 * Opens the dictionary chooser when the view is clicked.
 */
class RefreshClickListener implements View.OnClickListener {
	 final SozlukActivity activity;
	 
	 RefreshClickListener(SozlukActivity activity) {
		 this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		activity.chooseDictionary();		
	}
}
