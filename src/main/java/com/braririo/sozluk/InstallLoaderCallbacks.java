package com.braririo.sozluk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.braririo.sozluk.common.DictionaryManager;
import com.braririo.sozluk.common.DictionaryRegistry;
import com.braririo.sozluk.common.SozlukApp;
import com.braririo.sozluk.loader.DatabaseDownloadLoader;
import com.braririo.sozluk.query.WordEntry;

/**
 * Loader callbacks that install one dictionary module. Creating the loader shows the progress
 * dialog and connects the loader to the activity's progress handler. On finish, the module is
 * registered or a failure toast is shown, and closing is deferred through a posted runnable.
 */
public class InstallLoaderCallbacks implements LoaderManager.LoaderCallbacks<Boolean> {
	final SozlukEkleActivity activity;

	public InstallLoaderCallbacks(SozlukEkleActivity activity) {
		this.activity = activity;
	}

	/**
	 * The loader reports its progress to the activity's handler and downloads the package named by
	 * the activity's fileName.
	 */
	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		activity.showProgressDialog();
		DatabaseDownloadLoader loader = new DatabaseDownloadLoader(activity);
		loader.setHandler(activity.handler);
		loader.setPackageName(activity.fileName);
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean result) {
		// A false result shows a Turkish retry message, and the module is not registered.
		if (!result)
			Toast.makeText(SozlukApp.context.getApplicationContext(),
					"Bir sorun oluştu. Tekrar deneyiniz.", Toast.LENGTH_SHORT)
					.show();
		else {
			DictionaryRegistry.getInstance().addInstalledModule(activity.fileName);
			WordEntry[] installedModules = DictionaryRegistry.getInstance().getInstalledModules();
			// When the new module is the only one installed, it becomes the saved current
			// dictionary, so the user does not have to pick it.
			if (installedModules.length == 1) {
				DictionaryManager dm = new DictionaryManager();
				dm.saveCurrentDictionary(installedModules[0].word);
			}
		}
		// Dismissing a dialog fragment inside onLoadFinished is not allowed by the support
		// FragmentManager, so dismissal and finish run in a later main-thread message.
		new Handler().post(new FinishRunnable(this));
	}

	@Override
	public void onLoaderReset(Loader<Boolean> loader) {
		// While the activity is finishing, the dialog is not touched here.
		if (!activity.isFinishing())
			activity.dismissProgressDialog();
	}
}
