/*
 * Opens the app's store details page, then, like the opt-out button, sets dontshowagain so the
 * prompt never returns, and closes the dialog.
 */
package com.braririo.sozluk.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {

	private final SharedPreferences.Editor editor;
	private final Dialog dialog;
	private final Context context;

	RateClickListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
		this.context = context;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// If no installed app handles the store link, the exception is swallowed and the flag
			// is still saved.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.appdev.sozluk")));
		} catch (ActivityNotFoundException e) {
			// No app opens the market link; the prompt still closes.
		}
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
