package com.braririo.sozluk;

import static com.braririo.sozluk.ModuleDatabases.idleUntil;
import static com.braririo.sozluk.ModuleDatabases.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braririo.sozluk.common.DictionaryManager;
import com.braririo.sozluk.common.DictionaryRegistry;
import com.braririo.sozluk.common.SozlukApp;
import com.braririo.sozluk.rating.DatabaseOpener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * The module manager, with downloads served by stubs/module_server.py through the proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {
	private static Process server;

	@BeforeClass
	public static void startModuleServer() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		server = new ProcessBuilder("python3", "stubs/module_server.py", String.valueOf(port)).start();
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@AfterClass
	public static void stopModuleServer() {
		server.destroy();
	}

	private static ActivityController<SozlukEkleCikarActivity> openManager() {
		return Robolectric.buildActivity(SozlukEkleCikarActivity.class).setup();
	}

	/**
	 * The row of the module, bound by the list's adapter.
	 */
	private static View row(SozlukEkleCikarActivity manager, int position) {
		ListView list = (ListView) manager.findViewById(R.id.modulSecici_modullerList);
		return list.getAdapter().getView(position, null, list);
	}

	private static Button button(View row) {
		return (Button) row.findViewById(R.id.modulEkleKaldir_button);
	}

	@Test
	public void everyCatalogueModuleIsListedWithItsAction() {
		install("almanca.db", "Apfel", "elma");
		SozlukEkleCikarActivity manager = openManager().get();
		assertEquals(2, ((ListView) manager.findViewById(R.id.modulSecici_modullerList)).getCount());
		assertEquals("İngilizce - Türkçe", ((TextView) row(manager, 0).findViewById(R.id.modulEkleKaldir_modulAdi)).getText());
		assertEquals("Yükle", button(row(manager, 0)).getText());
		assertEquals("Almanca - Türkçe", ((TextView) row(manager, 1).findViewById(R.id.modulEkleKaldir_modulAdi)).getText());
		assertEquals("Kaldır", button(row(manager, 1)).getText());
	}

	private static SozlukEkleActivity runInstall(Intent intent) throws Exception {
		SozlukEkleActivity install = Robolectric.buildActivity(SozlukEkleActivity.class, intent).setup().pause().resume().get();
		assertSame(install.handler, install.getModuleLoader().getHandler());
		idleUntil(install::isFinishing);
		assertTrue(install.isFinishing());
		return install;
	}

	@Test
	public void installDownloadsRegistersAndChoosesTheFirstModule() throws Exception {
		ActivityController<SozlukEkleCikarActivity> controller = openManager();
		button(row(controller.get(), 0)).performClick();
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("ingilizce.db", intent.getStringExtra("dosyaAdi"));
		runInstall(intent);

		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertTrue(DictionaryRegistry.getInstance().installedModules.containsKey("ingilizce.db"));
		assertEquals("ingilizce.db", new DictionaryManager().getCurrentDictionary());
		Cursor words = DatabaseOpener.openDatabase("ingilizce.db").query("sozluk",
				new String[] {"kelime", "anlam"}, null, null, null, null, "sira");
		assertEquals(6, words.getCount());
		words.moveToFirst();
		assertEquals("apple", words.getString(0));
		assertEquals("elma", words.getString(1));

		controller.pause().resume();
		assertEquals("Kaldır", button(row(controller.get(), 0)).getText());
	}

	@Test
	public void aModuleTheServerLacksEndsInAToast() throws Exception {
		runInstall(new Intent(SozlukApp.context, SozlukEkleActivity.class).putExtra("dosyaAdi", "yok.db"));
		assertEquals("Bir sorun oluştu. Tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
		assertTrue(DictionaryRegistry.getInstance().installedModules.isEmpty());
		assertFalse(new File(SozlukApp.context.getExternalFilesDir(null), "yok.db").exists());
	}

	@Test
	public void removeDeletesTheModuleAndOffersItAgain() {
		install("ingilizce.db", "apple", "elma");
		Button action = button(row(openManager().get(), 0));
		action.performClick();
		assertEquals("Yükle", action.getText());
		assertFalse(DictionaryRegistry.getInstance().installedModules.containsKey("ingilizce.db"));
		assertFalse(new File(SozlukApp.context.getExternalFilesDir(null), "ingilizce.db").exists());
	}
}
