package com.ibm.etools.webtools.debug.remote.objects;

import com.ibm.json.java.JSONArray;

import java.util.Map;

public class Backtrace extends RemoteObject {
	protected long toFrame;
	protected long fromFrame;
	protected long totalFrames;
	private Frame[] frames;

	/**
	 * RemoteObject's reflective constructor copies the JSON keys into fields. A "frames" value
	 * that is a JSONArray is routed to setFrames, while the frame counters have no setter and are
	 * assigned directly.
	 */
	public Backtrace (Map json, Context cx) {
		super (json, cx);
	}

	/**
	 * Each element is wrapped in a Frame bound to this backtrace's context, which the superclass
	 * has already stored by the time this runs.
	 */
	public void setFrames (JSONArray json) {
		frames = new Frame[json.size()];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new Frame(json.get(i), getContext());
		}
	}
	
	public Frame[] getFrames () {
		return frames;
	}
}
