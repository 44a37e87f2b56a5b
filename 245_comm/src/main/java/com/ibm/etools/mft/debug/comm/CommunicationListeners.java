package com.ibm.etools.mft.debug.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners registered with the communication manager, in the order they were added. A
 * listener is held once; the array handed out is a copy, so listeners may be added or removed
 * while it is being walked.
 */
public class CommunicationListeners {

	private final List listeners;

	public CommunicationListeners(int initialCapacity) {
		listeners = new ArrayList(initialCapacity);
	}

	public synchronized void add(IWBIDebugListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void remove(IWBIDebugListener listener) {
		listeners.remove(listener);
	}

	public synchronized IWBIDebugListener[] getListeners() {
		return (IWBIDebugListener[]) listeners.toArray(new IWBIDebugListener[listeners.size()]);
	}
}
