/*
 * Application class that holds one analytics Tracker for the whole process.
 */
package com.obvidor.neo;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class VolkaApplication extends Application {
	
	private Tracker tracker;
	
	/**
	 * Creates the tracker on first use, with exception reporting enabled. Synchronization ensures
	 * concurrent callers all receive the same instance.
	 */
	public synchronized Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker(R.xml.global_tracker);
			tracker.enableExceptionReporting(true);
		}

		return tracker;
	}
	
}
