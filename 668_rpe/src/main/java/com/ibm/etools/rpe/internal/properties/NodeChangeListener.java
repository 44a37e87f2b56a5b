package com.ibm.etools.rpe.internal.properties;

import com.ibm.etools.attrview.AVEvent;

/**
 * Written (in no part): told by a {@link DefaultNodeWatcher} when one of the DOM nodes it watches
 * changes, so the attributes view can refresh.
 */
public interface NodeChangeListener {
	/**
	 * @param event its source is the changed node's notifier
	 */
	public void modelChanged(AVEvent event);
}
