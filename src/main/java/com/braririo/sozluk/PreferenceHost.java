package com.braririo.sozluk;

import android.preference.PreferenceScreen;

/**
 * Callback that PreferenceListFragment's host activity must implement, because onCreate casts the
 * activity to it.
 */
public interface PreferenceHost {
	public void onScreenInflated(PreferenceScreen screen, int xmlResourceId);	
}
