// Stand-in for outside code: org.eclipse.equinox.memory.MemoryManager of the IBM Equinox memory extension (not served).
package org.eclipse.equinox.memory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the low memory listeners that are told when memory runs low.
 */
public class MemoryManager {

	private static final List listeners = new ArrayList();

	private MemoryManager() {
	}

	/** Adds the listener; a listener already added is not added twice. */
	public static void addLowMemoryListener(LowMemoryListener listener) {
		synchronized (listeners) {
			if (listener != null && !listeners.contains(listener))
				listeners.add(listener);
		}
	}
}
