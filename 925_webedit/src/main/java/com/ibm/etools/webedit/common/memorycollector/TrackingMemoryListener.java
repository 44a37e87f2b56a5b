package com.ibm.etools.webedit.common.memorycollector;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Passes the platform's memory events on to the objects it tracks. Objects are held weakly, so a
 * tracked editor that is disposed and collected drops out by itself.
 */
public class TrackingMemoryListener extends MemoryListener {

	private static TrackingMemoryListener instance;

	private final Map<IMemoryListener, Boolean> tracked = new WeakHashMap<IMemoryListener, Boolean>();

	public TrackingMemoryListener(EnumSet<Severity> severities) {
		super(severities);
		synchronized (TrackingMemoryListener.class) {
			if (instance == null)
				instance = this;
		}
	}

	/** The first listener made (the common plug-in's); one listening to every severity if none was. */
	public static synchronized TrackingMemoryListener getInstance() {
		if (instance == null) {
			instance = new TrackingMemoryListener(EnumSet.allOf(Severity.class));
			instance.connect();
		}
		return instance;
	}

	public void trackObject(IMemoryListener listener) {
		synchronized (tracked) {
			tracked.put(listener, Boolean.TRUE);
		}
	}

	public void untrackObject(IMemoryListener listener) {
		synchronized (tracked) {
			tracked.remove(listener);
		}
	}

	protected void handleMemoryEvent(Severity severity) {
		IMemoryListener[] listeners;
		synchronized (tracked) {
			listeners = tracked.keySet().toArray(new IMemoryListener[tracked.size()]);
		}
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] != null)
				listeners[i].handleMemoryEvent(severity);
		}
	}
}
