package com.ibm.etools.webtools.debug.console;

import org.eclipse.ui.console.IHyperlink;

/**
 * A hyperlink appearing in the Firebug Console view. 
 *
 */
public class FirebugConsoleHyperlink implements IHyperlink {

	/**
	 * All callbacks are empty, so activating the link does nothing.
	 */
	public void linkActivated() {
	}

	public void linkEntered() {
	}

	public void linkExited() {
	}
}
