/*
 * Rebinds a preference fragment's screen to its list whenever a message with code 0 arrives, so
 * queued bind requests run later on the handler's thread.
 */
package com.braririo.sozluk;

import android.os.Handler;
import android.os.Message;

class BindHandler extends Handler {
	final PreferenceListFragment fragment;

	BindHandler(PreferenceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		// Only code 0 has an action; messages with any other code are ignored.
		switch (message.what) {
		case 0:
			fragment.bindPreferenceScreen();
			break;
		}
	}
}
