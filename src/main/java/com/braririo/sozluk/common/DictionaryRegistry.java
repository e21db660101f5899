package com.braririo.sozluk.common;

import android.content.res.Resources;

import com.braririo.sozluk.R;
import com.braririo.sozluk.query.WordEntry;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The known dictionary modules, from the catalogue in the resources, and the installed ones among
 * them. A module is installed when its database file is in the external files folder. Each entry's
 * word is the module's file name and its meaning the module's title.
 */
public class DictionaryRegistry {
	private static DictionaryRegistry instance;

	public final LinkedHashMap<String, WordEntry> allModules = new LinkedHashMap<String, WordEntry>();
	public final HashMap<String, WordEntry> installedModules = new HashMap<String, WordEntry>();

	private DictionaryRegistry() {
		Resources res = SozlukApp.context.getResources();
		String[] files = res.getStringArray(R.array.modul_dosyalari);
		String[] titles = res.getStringArray(R.array.modul_adlari);
		String[] languages = res.getStringArray(R.array.modul_dilleri);
		for (int i = 0; i < files.length; i++) {
			WordEntry module = new WordEntry();
			module.word = files[i];
			module.meaning = titles[i];
			module.language = languages[i];
			allModules.put(module.word, module);
			if (moduleFile(module.word).exists())
				installedModules.put(module.word, module);
		}
	}

	/**
	 * Called once the application context is set.
	 */
	static void load() {
		instance = new DictionaryRegistry();
	}

	public static DictionaryRegistry getInstance() {
		return instance;
	}

	private static File moduleFile(String name) {
		return new File(SozlukApp.context.getExternalFilesDir(null), name);
	}

	public void addInstalledModule(String name) {
		installedModules.put(name, allModules.get(name));
	}

	public void removeModule(String name) {
		installedModules.remove(name);
		moduleFile(name).delete();
	}

	public WordEntry getModule(String name) {
		return allModules.get(name);
	}

	public WordEntry[] getInstalledModules() {
		return installedModules.values().toArray(new WordEntry[0]);
	}

	/**
	 * The titles, in the order of getInstalledModules.
	 */
	public String[] getInstalledModuleNames() {
		WordEntry[] modules = getInstalledModules();
		String[] names = new String[modules.length];
		for (int i = 0; i < modules.length; i++)
			names[i] = modules[i].meaning;
		return names;
	}

	/**
	 * The position of the module in getInstalledModules, or -1 when it is not installed.
	 */
	public int indexOf(String name) {
		WordEntry[] modules = getInstalledModules();
		for (int i = 0; i < modules.length; i++)
			if (modules[i].word.equals(name))
				return i;
		return -1;
	}
}
