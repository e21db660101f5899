/*
 * Handles the single button on each row of the module list. The button's current label chooses
 * between starting the install screen and removing the module.
 */
package com.braririo.sozluk;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.braririo.sozluk.common.DictionaryRegistry;

class ModuleButtonListener implements View.OnClickListener {
	final ModuleListAdapter adapter;
	private final int position;
	
	ModuleButtonListener(ModuleListAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		// The label is the state: "Yükle" means not installed. After an install, the label is
		// refreshed later, when the list activity resumes and the adapter rebuilds its rows.
		if (((Button)v).getText().equals("Yükle")) {
			Intent i = new Intent(adapter.activity, SozlukEkleActivity.class);
			// The module's word is passed as "dosyaAdi", which SozlukEkleActivity reads as the
			// package to download.
			i.putExtra("dosyaAdi", adapter.modules[position].word);
			adapter.activity.startActivity(i);
		}
		else {
			DictionaryRegistry.getInstance().removeModule(adapter.modules[position].word);
			((Button)v).setText("Yükle");
		}
	}
}
