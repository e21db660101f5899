/*
 * Hands out one shared tracker whose start and page-view methods return at once, ignoring every
 * argument they are given.
 */
package com.google.android.apps.analytics;

import android.content.Context;

/**
 * Stand-in for the Google Analytics tracker, which no registry serves. It sends nothing.
 */
public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
	}

	public void trackPageView(String page) {
	}
}
