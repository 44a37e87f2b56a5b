// Stand-in for outside code: org.eclipse.equinox.memory.LowMemoryListener of the IBM Equinox memory extension (not served).
package org.eclipse.equinox.memory;

/**
 * A holder of memory that the memory manager asks to release what it can when memory runs low; it
 * reports what it holds through getCount, getSize and getDescription.
 */
public abstract class LowMemoryListener {

	public LowMemoryListener() {
	}

	/** What the listener holds, for reports. */
	public abstract String getDescription();

	/** The number of objects held. */
	public abstract int getCount();

	/** The memory held. */
	public abstract long getSize();

	/** Memory is low with the given severity; the listener releases what it can. */
	public abstract void memoryIsLow(int severity);
}
