package com.braririo.sozluk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.braririo.sozluk.common.DictionaryRegistry;

/**
 * Single-choice chooser listing the installed dictionaries. The activity's current dictionary is
 * preselected, and a click is handled by ModulePickListener.
 */
public class ModulePickerDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		SozlukActivity callingActivity = (SozlukActivity)getActivity();
		String currentDictionary = callingActivity.getCurrentDictionary();
		builder.setTitle("Kullanmak istediğiniz sözlüğü seçiniz")
			.setSingleChoiceItems(DictionaryRegistry.getInstance().getInstalledModuleNames(),
				(currentDictionary==null)?-1:DictionaryRegistry.getInstance().indexOf(currentDictionary),
				new ModulePickListener(this, callingActivity));
		return builder.create();
	}

}
