/*
 * Counts launches in private preferences and shows a three-button rating dialog once the app has
 * been opened at least seven times and three days have passed since the first recorded launch. The
 * count and first-launch time are committed through the same editor that the dialog buttons later
 * use for the opt-out flag.
 */
package com.braririo.sozluk.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braririo.sozluk.R;

public class RatePrompt {

	public static void maybeShowRatePrompt(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// After an opt-out nothing is counted any more.
		if (!prefs.getBoolean("dontshowagain", false)) {
			SharedPreferences.Editor editor = prefs.edit();

			// Uygulama kaç kez açıldı?
			long launch_count = (prefs.getLong("launch_count", 0)) + 1;
			editor.putLong("launch_count", launch_count);

			// Eğer ilk açılışımız ise bunu kaydet.
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

			// Zero means no first launch was stored yet, so the current time is recorded once.
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// 72*60*60*1000 is 259200000 ms, which fits in an int. A seventh launch on day two
			// shows nothing; the dialog appears on the first launch meeting both conditions and on
			// every later one until a saving button is chosen.
			if ((launch_count >= 7) && (System.currentTimeMillis() >= date_firstLaunch + (72 * 60 * 60 * 1000))) { //3 gün
				showRateDialog(context, editor);
			}

			// Runs while the dialog is already showing; the buttons commit again when they set the
			// flag.
			editor.commit();

		}

	}

	public static void showRateDialog(Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);

		final String appName = mContext.getString(R.string.app_name);

		dialog.setTitle(String.format(mContext.getString(R.string.puanla_title), appName));

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);

		tv.setText(String.format(mContext.getString(R.string.puanla_desc), appName));

		tv.setSingleLine(false);
		tv.setMaxLines(10);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText(mContext.getString(R.string.button_puanla));
		b1.setOnClickListener(new RateClickListener(mContext, editor, dialog));
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText(mContext.getString(R.string.button_later));
		b2.setOnClickListener(new LaterClickListener(dialog));
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText(mContext.getString(R.string.button_no));
		b3.setOnClickListener(new NoClickListener(editor, dialog));
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}
}
