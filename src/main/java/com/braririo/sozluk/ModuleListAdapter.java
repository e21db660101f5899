/*
 * Lists every known dictionary module with an install or remove button. The rows come from an
 * array of the registry's modules taken when the adapter is built. Each button label is checked
 * against the registry's installed-module map every time a row is drawn.
 */
package com.braririo.sozluk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braririo.sozluk.common.DictionaryRegistry;
import com.braririo.sozluk.query.WordEntry;

import java.util.HashMap;

class ModuleListAdapter extends BaseAdapter {

	final SozlukEkleCikarActivity activity;
	/**
	 * toArray creates a new array, so modules added to the registry later do not appear until a
	 * new adapter is built.
	 */
	WordEntry[] modules = DictionaryRegistry.getInstance().allModules.values().toArray(new WordEntry[0]);
	HashMap installedModules = DictionaryRegistry.getInstance().installedModules;
	
	ModuleListAdapter(SozlukEkleCikarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return modules.length;
	}

	@Override
	public Object getItem(int position) {
		return modules[position];
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, because the module array has no id of its own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			// A recycled row is reused as-is. The title, label and listener are all reset below,
			// so stale values from another position never remain.
			item = inflater.inflate(R.layout.modul_ekle_kaldir_item, null);
		} else {
			item = convertView;
		}
		
		TextView title = (TextView)item.findViewById(R.id.modulEkleKaldir_modulAdi);
		title.setText(modules[position].meaning);
		
		Button btn = (Button)item.findViewById(R.id.modulEkleKaldir_button);
		btn.setText((installedModules.containsKey(modules[position].word))?"Kaldır":"Yükle");
		// A fresh listener is bound on every draw so that a recycled button acts on its current
		// position.
		btn.setOnClickListener(new ModuleButtonListener(this,position));
		return item;
	}
}
