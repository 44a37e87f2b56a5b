package com.ibm.etools.terminal.event;

import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

/**
 * An event that notifies a listener of an action recorded.
 */
public class BuilderActionRecordEvent extends BuilderRecordEvent {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private MacroScreen screen;
	private MacroAction action;
	private MacroAction replaces;

	/**
	 * Creates an event that notifies a listener of a replacement action recorded.
	 * 
	 * @param screen The screen recorded or <code>null</code>
	 * if the screen was not recorded.
	 * @param action The action that was recorded
	 * @param replaces The action that is being replaced.
	 */
	public BuilderActionRecordEvent(MacroScreen screen, MacroAction action, MacroAction replaces) {
		// Chains to the two-argument constructor so the screen and action are set before the
		// replaced action.
		this(screen, action);
		this.replaces = replaces;
	}

	/**
	 * Creates an event that notifies a listener of an action recorded.
	 * 
	 * @param screen Screen recorded or <code>null</code>
	 * if screen is not recorded.
	 * @param action Action that was recorded.
	 */
	public BuilderActionRecordEvent(MacroScreen screen, MacroAction action) {
		// On this path the replaced action stays null, which getReplacedAction reports as no
		// replacement.
		this.screen = screen;
		this.action = action;
	}

	/**
	 * Null when the screen was not recorded.
	 */
	public MacroScreen getDialogScreen() {
		return screen;
	}

	public MacroAction getDialogAction() {
		return action;
	}

	/**
	 * Returns the action that will be replaced by this action.
	 * 
	 * @return The replaced action, <code>null</code>
	 * if no action will be replaced.
	 */
	public MacroAction getReplacedAction() {
		return replaces;
	}
}
