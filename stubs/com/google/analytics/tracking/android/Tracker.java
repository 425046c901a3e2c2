/*
 * Stand-in for Google Analytics v2's Tracker (analytics is not rebuilt): keeps the events it is sent.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

	private final List<String> mEvents = new ArrayList<String>();

	public void sendEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		this.mEvents.add(pCategory + "/" + pAction + "/" + pLabel + "/" + pValue);
	}

	public List<String> getEvents() { return this.mEvents; }
}
