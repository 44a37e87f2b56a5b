package com.ibm.etools.terminal.event;

import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

/**
 * An event that notifies a listener of the play status.
 */
public class BuilderPlayingStatusEvent {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * These states run from 0 to 5, unlike the record and status codes here, which start at 1. The
	 * class does not extend BuilderEvent.
	 */
	public static final int STARTED = 0;
	public static final int PLAYING = 1;
	public static final int SUCCESS = 2;
	public static final int FAILURE = 3;
	public static final int PAUSING = 4;
	public static final int STOPPED = 5;

	private int state;
	private Object source;
	private MacroActions actions;
	private MacroScreen screen;

	/**
	 * Creates an event that notifies a listener about the play status.
	 * 
	 * @param state The play state.
	 * @param source The source of the event.
	 */
	public BuilderPlayingStatusEvent(int state, Object source) {
		// The actions and screen are left null.
		this(state, source, null, null);
	}

	/**
	 * Creates an event that notifies a listener about the play status.
	 * 
	 * @param state The play state
	 * @param source The source of the event.
	 * @param actions The actions.
	 * @param screen The played screen.
	 */
	public BuilderPlayingStatusEvent(int state, Object source, MacroActions actions, MacroScreen screen) {
		// The state is not checked against the constants above.
		this.state = state;
		this.source = source;
		this.actions = actions;
		this.screen = screen;
	}

	public int getState() {
		return state;
	}

	public Object getSource() {
		return source;
	}

	public MacroActions getActions() {
		return actions;
	}

	/**
	 * Returns the played screen associated with this event, or <code>null</code> if there is no screen.
	 * 
	 * @return screen or <code>null</code>
	 */
	public MacroScreen getScreen() {
		return screen;
	}
}
