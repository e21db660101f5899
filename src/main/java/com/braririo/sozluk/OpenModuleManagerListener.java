package com.braririo.sozluk;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Starts the module add/remove activity from the missing-module dialog, using the fragment's
 * activity as the context.
 */
class OpenModuleManagerListener implements DialogInterface.OnClickListener {
	
	final MissingModuleDialog dialog;
	
	OpenModuleManagerListener(MissingModuleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.startActivity(new Intent(this.dialog.getActivity(),
				SozlukEkleCikarActivity.class));
	}

}
