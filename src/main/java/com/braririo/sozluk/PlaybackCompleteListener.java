package com.braririo.sozluk;

import android.media.MediaPlayer;

/**
 * Frees a media player once its playback ends and clears the activity's reference to it.
 */
class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
	final SozlukActivity activity;
	 
	 PlaybackCompleteListener(SozlukActivity activity) {
		 this.activity = activity;
	 }

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
		// Clearing the field keeps the released player from being used through the activity.
		activity.mediaPlayer = null;
		
	}

}
