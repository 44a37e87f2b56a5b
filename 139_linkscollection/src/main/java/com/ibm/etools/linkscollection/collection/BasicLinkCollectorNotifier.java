package com.ibm.etools.linkscollection.collection;

import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A notifier for a collection outside the links builder: collectors register listeners while
 * they read a file, and cleanup() ends them all (each listener once).
 */
public class BasicLinkCollectorNotifier implements ILinkCollectorNotifier {

	private LinkedList linkCollectorListeners = new LinkedList();

	public void addListener(ILinkCollectorListener listener) {
		if (!linkCollectorListeners.contains(listener))
			linkCollectorListeners.add(listener);
	}

	public void removeListener(ILinkCollectorListener listener) {
		linkCollectorListeners.remove(listener);
	}

	/**
	 * Iterates over a copy so a listener can remove itself in end().
	 */
	public void cleanup() {
		ListIterator iter = ((LinkedList) linkCollectorListeners.clone()).listIterator();
		while (iter.hasNext()) {
			((ILinkCollectorListener) iter.next()).end();
		}
	}
}
