/*
 * Click listener for the negative button of the missing-module dialog; it keeps a reference to
 * that dialog.
 */
package com.braririo.sozluk;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final MissingModuleDialog dialog;
	
	DismissClickListener(MissingModuleDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
