package com.braririo.sozluk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Shows a preference screen inside a support ListFragment by driving the framework's
 * PreferenceManager through reflection. onCreate builds the manager and list, inflates the XML
 * resource into a screen and tells the host activity. Binding the screen to the list is always
 * queued through BindHandler, never done directly. Stop, destroy and activity results are
 * forwarded to the manager. Every reflective call prints and swallows its exception, leaving the
 * manager or screen null.
 */
public class PreferenceListFragment extends ListFragment {
	private PreferenceManager preferenceManager;
	private ListView listView;
	private Handler handler = new BindHandler(this);
	/**
	 * Zero unless given to the constructor or restored from saved state under "xml".
	 */
	private int xmlResId;

	public PreferenceListFragment() {
		super();
	}

	/**
	 * The framework recreates fragments through the no-argument constructor, so this value
	 * survives recreation only through onSaveInstanceState and onCreate.
	 */
	public PreferenceListFragment(int xmlResId) {
		super();
		this.xmlResId = xmlResId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The same list view built in onCreate is returned every time, and the bind is queued
		// again so the screen reattaches.
		scheduleBind();
		return listView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the list lets the next onCreateView hand out the same view. A view that still
		// has a parent cannot be added to another one.
		ViewParent parent = listView.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(listView);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored resource id replaces the constructor's, because the fragment may have been
		// rebuilt with the no-argument constructor.
		if (savedInstanceState != null) {
			xmlResId = savedInstanceState.getInt("xml");
		}
		preferenceManager = createPreferenceManager();
		listView = (ListView) LayoutInflater.from(getActivity()).inflate(
				R.layout.preference_list_content, null);

		// The list is inflated without a parent here, and onCreateView later returns it for the
		// container to attach.
		listView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);

		inflateFromXml(xmlResId);
		scheduleBind();
		((PreferenceHost) getActivity()).onScreenInflated(fetchPreferenceScreen(),
				xmlResId);
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Forwards the stop event to the manager through its hidden dispatch method.
			Method m = PreferenceManager.class
					.getDeclaredMethod("dispatchActivityStop");
			m.setAccessible(true);
			m.invoke(preferenceManager);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
		try {
			Method m = PreferenceManager.class
					.getDeclaredMethod("dispatchActivityDestroy");
			m.setAccessible(true);
			m.invoke(preferenceManager);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("xml", this.xmlResId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			Method m = PreferenceManager.class.getDeclaredMethod(
					"dispatchActivityResult", int.class, int.class,
					Intent.class);
			m.setAccessible(true);
			m.invoke(preferenceManager, requestCode, resultCode, data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void scheduleBind() {
		// At most one bind message is queued. Repeated calls before the handler runs collapse into
		// a single bind.
		if (!handler.hasMessages(0))
			handler.obtainMessage(0).sendToTarget();
	}

	/**
	 * If no screen exists because inflation failed, there is nothing to bind and the list stays
	 * empty.
	 */
	final void bindPreferenceScreen() {
		final PreferenceScreen screen = fetchPreferenceScreen();
		if (screen != null)
			screen.bind(listView);
	}

	// PreferenceManager's constructor and dispatch methods are hidden, so they are reached by reflection.
	private PreferenceManager createPreferenceManager() {
		PreferenceManager mgr = null;
		try {
			Constructor<PreferenceManager> ctor = PreferenceManager.class
					.getDeclaredConstructor(Activity.class, int.class);
			ctor.setAccessible(true);
			// 100 is passed as the manager's integer constructor argument, alongside the activity.
			mgr = ctor.newInstance(getActivity(), 100);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mgr;
	}

	public void applyScreen(PreferenceScreen screen) {
		Method method;
		try {
			method = PreferenceManager.class.getDeclaredMethod(
					"setPreferences", PreferenceScreen.class);
			method.setAccessible(true);
			// setPreferences reports whether the screen changed. Only a change to a non-null
			// screen queues a rebind.
			boolean result = (Boolean) method.invoke(preferenceManager, screen);
			if (result && (screen != null)) {
				scheduleBind();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PreferenceScreen fetchPreferenceScreen() {
		PreferenceScreen result = null;
		Method method;
		try {
			method = PreferenceManager.class
					.getDeclaredMethod("getPreferenceScreen");
			method.setAccessible(true);
			result = (PreferenceScreen) method.invoke(preferenceManager);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public void inflateFromXml(int preferencesResId) {
		PreferenceScreen preferenceScreen;
		Method method;
		try {
			method = PreferenceManager.class.getDeclaredMethod(
					"inflateFromResource", Context.class, int.class,
					PreferenceScreen.class);
			method.setAccessible(true);
			// The manager's current screen is passed as the root, so inflated preferences go into
			// it. The result is then installed through applyScreen.
			preferenceScreen = (PreferenceScreen) method.invoke(
					preferenceManager, getActivity(), preferencesResId,
					fetchPreferenceScreen());
			applyScreen(preferenceScreen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
