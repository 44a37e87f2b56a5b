package com.ibm.etools.mdl.egl.ui;

import java.util.EventListener;

/**
 * Callers invoke this on the thread that fires the event, once per registered listener.
 */
public interface MdlListener extends EventListener {
	final static String copyright =
		"(c) Copyright Example Co. 2003.";

	/**
	 * This method is called when an event occurs.
	 *
	 * @param event an MdlEvent
	 */
	public void handleMdlEvent(MdlEvent event);
}
