/*
 * Main-looper handler that refreshes the module install progress dialog for each message the
 * download loader sends.
 */
package com.braririo.sozluk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ProgressHandler extends Handler {
	
	final SozlukEkleActivity activity;
	
	ProgressHandler(SozlukEkleActivity activity,Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message triggers the same refresh, whatever its code. Nothing is shown while the
		// activity is paused or finishing, because the dialog fragment may not be usable then.
		if (activity.active && !activity.isFinishing()) {
			activity.updateProgressDialog();
		}
	}
}
