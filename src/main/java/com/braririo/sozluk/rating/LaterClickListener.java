/*
 * Closes the rating dialog without saving anything, so the prompt can return on a later launch.
 */
package com.braririo.sozluk.rating;

import android.app.Dialog;
import android.view.View;

class LaterClickListener implements View.OnClickListener {

	private final Dialog dialog;

	LaterClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
