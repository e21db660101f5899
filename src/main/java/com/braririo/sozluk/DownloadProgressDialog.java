/*
 * Shows and refreshes the progress dialog for a module download. The hosting SozlukEkleActivity
 * supplies the loader whose step, progress and total length drive the message and bar. Cancelling
 * the dialog asks the activity to abort the load.
 */
package com.braririo.sozluk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

public class DownloadProgressDialog extends DialogFragment {

	/**
	 * The dialog is passed in explicitly from onCreateDialog, because getDialog() does not return
	 * it yet at that point. Later refreshes pass null and use the attached dialog. Byte counts are
	 * shown in kilobytes: a total of 2,621,440 bytes gives a maximum of 2560. Steps other than 1,
	 * 2 and 4 leave the dialog unchanged.
	 */
	public void updateProgress(ProgressDialog dlg) {
		SozlukEkleActivity activity = (SozlukEkleActivity) getActivity();
		ProgressDialog target = dlg == null ? (ProgressDialog) getDialog() : dlg;
		// Loader steps: 1 connecting, 2 downloading, 4 unpacking.
		switch (activity.getModuleLoader().getStep()) {
		case 1:
			target.setMessage("Sunucuya bağlanılıyor...");
			break;
		case 2:
			target.setMessage("Paket indiriliyor...");
			target.setMax(activity.getModuleLoader().getTotalLength() / 1024);
			target.setProgress(activity.getModuleLoader().getProgress() / 1024);
			Log.d("sozlukdev", String.format("%d %d",
							activity.getModuleLoader().getProgress(),
							activity.getModuleLoader().getTotalLength()));
			break;
		case 4:
			target.setMessage("Paket Genişletiliyor...");
			break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog pd = new ProgressDialog(getActivity());
		// The format receives progress and maximum in that order, and both are already in KB.
		pd.setProgressNumberFormat("%,1dKB / %,2dKB");
		pd.setIndeterminate(false);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updateProgress(pd);

		return pd;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		((SozlukEkleActivity) getActivity()).abortLoading(true);
		super.onCancel(dialog);
	}
}
