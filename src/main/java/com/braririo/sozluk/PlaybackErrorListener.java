package com.braririo.sozluk;

import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Handles playback failure: shows a Turkish error toast, releases the player and clears the
 * activity's reference.
 */
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	final SozlukActivity activity;
	 
	 PlaybackErrorListener(SozlukActivity activity) {
		 this.activity=activity;
	 }

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(activity, "Bir hata oluştu, lütfen daha sonra tekrar deneyin.", Toast.LENGTH_SHORT).show();
		mp.release();
		activity.mediaPlayer = null;
		// Returning true marks the error as handled, so MediaPlayer does not also call its
		// completion listener.
		return true;
	}

}
