/*
 * Applies the dictionary picked in the chooser dialog: it saves the choice, updates the search
 * activity and reruns any pending search.
 */
package com.braririo.sozluk;

import android.content.DialogInterface;

import com.braririo.sozluk.common.DictionaryManager;
import com.braririo.sozluk.common.DictionaryRegistry;

class ModulePickListener implements DialogInterface.OnClickListener {
	
	final ModulePickerDialog dialog;
	private final SozlukActivity activity;
	
	ModulePickListener(ModulePickerDialog dialog, SozlukActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int which) {
		// which indexes the installed-module array. This only works if that array lists modules in
		// the same order as the names shown in the picker; for example, which 1 is the second
		// installed module.
		String word = DictionaryRegistry.getInstance().getInstalledModules()[which].word;
		DictionaryManager dm = new DictionaryManager();
		dm.saveCurrentDictionary(word);
		activity.setCurrentDictionary(word);
		final CharSequence txt = activity.getSearchBox().getText();
		// An empty search box leaves the result list as it was.
		if (txt.length() > 0) {
			activity.searchFor(txt);

		}
		dialog.dismiss();
	}
}
