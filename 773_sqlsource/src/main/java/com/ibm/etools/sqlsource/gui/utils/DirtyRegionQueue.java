package com.ibm.etools.sqlsource.gui.utils;

import java.util.LinkedList;

import org.eclipse.jface.text.reconciler.DirtyRegion;

/**
 * The document changes waiting for the reconciler's background thread, oldest first. The editing
 * thread adds to it while the background thread takes from it.
 */
public class DirtyRegionQueue {

	private final LinkedList<DirtyRegion> fRegions = new LinkedList<DirtyRegion>();

	public synchronized void addDirtyRegion(DirtyRegion region) {
		fRegions.addLast(region);
	}

	/** The oldest change, taken off the queue; null when none waits. */
	public synchronized DirtyRegion removeNextDirtyRegion() {
		return fRegions.isEmpty() ? null : fRegions.removeFirst();
	}

	public synchronized int getSize() {
		return fRegions.size();
	}
}
