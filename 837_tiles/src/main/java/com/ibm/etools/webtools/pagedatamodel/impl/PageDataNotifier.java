/*
 * Keeps the change listeners of one page data model and passes each node change, with its original
 * and changed nodes, to every listener.
 */
package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataChangeListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNotifier;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one page data model. */
public class PageDataNotifier implements IPageDataNotifier {
	/**
	 * The copy-on-write list lets the loop run over a fixed snapshot, so a listener added during a
	 * notification cannot disturb it.
	 */
	private final CopyOnWriteArrayList<IPageDataChangeListener> listeners = new CopyOnWriteArrayList<IPageDataChangeListener>();

	public void addPageDataChangedListener(IPageDataChangeListener listener) {
		// addIfAbsent keeps a listener from being registered twice, so it hears each change once.
		listeners.addIfAbsent(listener);
	}

	public void firePageNodeChanged(IPageDataNode original, IPageDataNode changed) {
		for (IPageDataChangeListener l : listeners)
			l.nodeChanged(original, changed);
	}
}
