package com.braririo.sozluk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import com.braririo.sozluk.common.DictionaryRegistry;

/**
 * Starts speech recognition in the language of the current dictionary. The spoken result comes
 * back to the activity under request code 1.
 */
class VoiceSearchClickListener implements View.OnClickListener {
	 final SozlukActivity activity;
	 
	 VoiceSearchClickListener(SozlukActivity activity) {
		 this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		// Nothing happens unless a current dictionary is set and it is still in the
		// installed-module map, because the language is taken from that module.
		if (activity.currentDictionary != null && DictionaryRegistry.getInstance().installedModules.containsKey(activity.currentDictionary)) {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, DictionaryRegistry.getInstance().getModule(activity.currentDictionary).language);
			try {
				activity.startActivityForResult(intent, 1);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, "Ses tanıma özelliği telefonunuzda bulunamadı.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
