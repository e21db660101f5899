package com.braririo.sozluk;

import static com.braririo.sozluk.ModuleDatabases.install;
import static com.braririo.sozluk.ModuleDatabases.installCurrent;
import static com.braririo.sozluk.ModuleDatabases.shown;
import static com.braririo.sozluk.ModuleDatabases.waitForSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braririo.sozluk.common.DictionaryManager;
import com.braririo.sozluk.common.DictionaryRegistry;
import com.braririo.sozluk.common.SozlukApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static SozlukActivity start() {
		return Robolectric.buildActivity(SozlukActivity.class).setup().get();
	}

	private static ListView results(Activity activity) {
		return (ListView) activity.findViewById(R.id.sonuclar);
	}

	@Test
	public void withoutModulesThePromptOpensTheModuleManagerOrCloses() {
		SozlukActivity activity = start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sözlük modülü bulunamadı", shadowOf(prompt).getTitle());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SozlukEkleCikarActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity = start();
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void anOpenedDictionaryShowsARandomWord() {
		installCurrent("ingilizce.db", "apple", "elma");
		assertEquals("apple=elma", shown(results(start())));
	}

	@Test
	public void typingListsTheMatchingWordsAndBlankTextKeepsThem() throws Exception {
		installCurrent("ingilizce.db", "apple", "elma", "book", "kitap", "apricot", "kayısı");
		SozlukActivity activity = start();
		activity.getSearchBox().setText("ap");
		waitForSearch(activity);
		assertEquals("apple=elma apricot=kayısı", shown(results(activity)));

		activity.getSearchBox().setText("  ");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("apple=elma apricot=kayısı", shown(results(activity)));
	}

	@Test
	public void choosingAnotherDictionarySavesItAndSearchesAgain() throws Exception {
		installCurrent("ingilizce.db", "apple", "elma");
		install("almanca.db", "Apfel", "elma");
		SozlukActivity activity = start();
		activity.getSearchBox().setText("a");
		waitForSearch(activity);

		activity.findViewById(R.id.sozlukSec).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		DictionaryRegistry registry = DictionaryRegistry.getInstance();
		assertEquals(registry.indexOf("ingilizce.db"), picker.getListView().getCheckedItemPosition());
		shadowOf(picker).clickOnItem(registry.indexOf("almanca.db"));
		waitForSearch(activity);

		assertEquals("Apfel=elma", shown(results(activity)));
		assertEquals("almanca.db", new DictionaryManager().getCurrentDictionary());
		assertFalse(picker.isShowing());
	}

	@Test
	public void voiceSearchAsksForTheModuleLanguageAndSearchesTheResult() throws Exception {
		installCurrent("almanca.db", "Apfel", "elma", "Buch", "kitap");
		SozlukActivity activity = start();
		activity.findViewById(R.id.sesliArama).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("de-DE", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("Buch", "Bauch")));
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
		waitForSearch(activity);
		assertEquals("Buch", activity.getSearchBox().getText().toString());
		assertEquals("Buch=kitap", shown(results(activity)));

		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.sesliArama).performClick();
		assertEquals("Ses tanıma özelliği telefonunuzda bulunamadı.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aResultRowIsSpokenAndThePlayerReleased() {
		installCurrent("ingilizce.db", "good day", "iyi günler");
		DataSource speech = DataSource.toDataSource(
				"http://translate.google.com/translate_tts?tl=en-US&q=good%20day");
		ShadowMediaPlayer.addMediaInfo(speech, new ShadowMediaPlayer.MediaInfo(100, 0));
		SozlukActivity activity = start();
		ListView list = results(activity);
		list.performItemClick(null, 0, 0);
		MediaPlayer player = activity.mediaPlayer;
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		list.performItemClick(null, 0, 0);
		assertSame(player, activity.mediaPlayer);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertNull(activity.mediaPlayer);

		ShadowMediaPlayer.addException(speech, new IOException());
		list.performItemClick(null, 0, 0);
		assertEquals("Bir hata oluştu, lütfen daha sonra tekrar deneyin.", ShadowToast.getTextOfLatestToast());
		assertNull(activity.mediaPlayer);
	}

	@Test
	public void theSeventhLaunchAfterThreeDaysOffersRatingUntilNever() {
		installCurrent("ingilizce.db", "apple", "elma");
		SharedPreferences rater = SozlukApp.context.getSharedPreferences("apprater", 0);
		rater.edit().putLong("launch_count", 5)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
		start();
		assertNull(ShadowDialog.getLatestDialog());

		start();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		LinearLayout content = (LinearLayout) ((ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0);
		Button never = (Button) content.getChildAt(3);
		assertEquals(SozlukApp.context.getString(R.string.button_no), never.getText());
		never.performClick();
		assertFalse(rate.isShowing());

		start();
		assertSame(rate, ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateWithoutAMarketAppStillClosesThePrompt() {
		installCurrent("ingilizce.db", "apple", "elma");
		SozlukApp.context.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 6)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
		shadowOf((Application) SozlukApp.context).checkActivities(true);
		start();
		Dialog rate = ShadowDialog.getLatestDialog();
		LinearLayout content = (LinearLayout) ((ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0);
		content.getChildAt(1).performClick();
		assertFalse(rate.isShowing());
	}
}
