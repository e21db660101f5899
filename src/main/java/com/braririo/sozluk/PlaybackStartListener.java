package com.braririo.sozluk;

import android.media.MediaPlayer;

/**
 * Starts playback as soon as the player reports that it is prepared.
 */
class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
	final SozlukActivity activity;
	 
	 PlaybackStartListener(SozlukActivity activity) {
		 this.activity = activity;
	 }
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

}
