package com.braririo.sozluk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog offered when no dictionary module is registered. "Yes" opens the module add/remove screen
 * through OpenModuleManagerListener. "No" goes to DismissClickListener, which leaves the dialog to
 * close itself.
 */
public class MissingModuleDialog extends DialogFragment {	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Sözlük modülü bulunamadı")
				.setMessage("Kayıtlı bir sözlük modülü bulunamadı, yeni sözlük modülü indirmek için indirme sayfasına gitmek ister misiniz?")
				.setPositiveButton(getString(android.R.string.yes),
						new OpenModuleManagerListener(this)).setNegativeButton(android.R.string.no,
								new DismissClickListener(this));
		return builder.create();
	}
}
