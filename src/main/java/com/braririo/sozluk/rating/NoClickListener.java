/*
 * Saves a permanent opt-out flag, which maybeShowRatePrompt checks on every launch, then closes
 * the dialog.
 */
package com.braririo.sozluk.rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class NoClickListener implements View.OnClickListener {

	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	NoClickListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null editor skips saving but still dismisses.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
