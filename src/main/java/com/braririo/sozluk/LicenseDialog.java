package com.braririo.sozluk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

/**
 * Builds a dialog showing the bundled license.html asset in a WebView, with a single button that
 * only closes it.
 */
public class LicenseDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dlg;

		WebView webView = new WebView(getActivity());
		webView.loadUrl("file:///android_asset/license.html");

		dlg = new AlertDialog.Builder(getActivity()).setTitle("Lisans Bilgileri")
				.setPositiveButton("Tamam", null).setView(webView).create();
		return dlg;
	}
}
