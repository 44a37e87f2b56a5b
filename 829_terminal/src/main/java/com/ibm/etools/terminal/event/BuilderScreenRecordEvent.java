package com.ibm.etools.terminal.event;

import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

/**
 * An event that notifies a listener of a recorded screen.
 */
public class BuilderScreenRecordEvent extends BuilderRecordEvent {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private MacroScreen screen;
	private MacroScreen prevScreen;
	private boolean replaces;

	/**
	 * Creates an event that notifies a listener of a recorded screen
	 * 
	 * @param screen The screen being recorded.
	 * @param prevScreen The screen that will be replaced by this screen.
	 * @param replaces Whether this screen is a replacement.
	 */
	public BuilderScreenRecordEvent(MacroScreen screen, MacroScreen prevScreen, boolean replaces) {
		// prevScreen and replaces are set independently; nothing ties a non-null prevScreen to
		// replaces being true.
		this.screen = screen;
		this.prevScreen = prevScreen;
		this.replaces = replaces;
	}

	public MacroScreen getDialogScreen() {
		return screen;
	}

	/**
	 * Returns the screen that will be replaced by this screen.
	 * 
	 * @return The replaced screen, <code>null</code>
	 * if no screen will be replaced.
	 */
	public MacroScreen getPreviousScreen() {
		// Null when no screen will be replaced.
		return prevScreen;
	}

	/**
	 * 
	 * @return Is the screen a replacement
	 */
	public boolean isReplacement() {
		return replaces;
	}
}
