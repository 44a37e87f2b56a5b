package com.ibm.etools.references.internal.friend;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One memory listener passing the memory events of the chosen severities on to any number of
 * registered caches. It connects to the platform's memory events when the first cache registers.
 */
public class TrackingMemoryListener extends MemoryListener {

	/**
	 * A cache that frees memory on memory events.
	 */
	public static interface IMemoryListener {
		void handleMemoryEvent(MemoryListener.Severity severity);
	}

	private final List<IMemoryListener> listeners = new CopyOnWriteArrayList<IMemoryListener>();

	private boolean connected;

	public TrackingMemoryListener(EnumSet<Severity> severities) {
		super(severities);
	}

	public void addListener(IMemoryListener listener) {
		listeners.add(listener);
		synchronized (this) {
			if (!connected) {
				connected = true;
				connect();
			}
		}
	}

	public void removeListener(IMemoryListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void handleMemoryEvent(Severity severity) {
		for (IMemoryListener l : listeners) {
			l.handleMemoryEvent(severity);
		}
	}
}
