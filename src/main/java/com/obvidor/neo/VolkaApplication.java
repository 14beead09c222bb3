package com.obvidor.neo;

import android.app.Application;

import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.r;

public class VolkaApplication extends Application {
	
	private r tracker;
	
	/**
	 * Synchronized so concurrent first calls build the tracker once; later calls reuse it.
	 */
	public synchronized r getTracker() {
		if (tracker == null) {
			h analytics = h.a(this);
			tracker = analytics.a(R.xml.global_tracker);
			tracker.c(true);
		}

		return tracker;
	}
	
}
