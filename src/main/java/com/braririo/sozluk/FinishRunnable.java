/*
 * Closes the progress dialog and then finishes the install activity; it is posted after a load
 * ends.
 */
package com.braririo.sozluk;

class FinishRunnable implements Runnable {

	final InstallLoaderCallbacks owner;
	
	FinishRunnable(InstallLoaderCallbacks owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.dismissProgressDialog();
		owner.activity.finish();
	}

}
