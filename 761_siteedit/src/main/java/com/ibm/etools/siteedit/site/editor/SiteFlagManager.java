package com.ibm.etools.siteedit.site.editor;

/**
 * The site designer's flag that a resource change is being made by one of its own commands (a page file moved,
 * renamed or deleted), raised by the command before it touches the file and taken down by the site editor when
 * the change starts, so the editor can tell its own file changes from outside ones.
 */
public class SiteFlagManager {

	private static final SiteFlagManager INSTANCE = new SiteFlagManager();

	private boolean startResourceChangeCommand;

	public static SiteFlagManager getInstance() {
		return INSTANCE;
	}

	public synchronized void setStartResourceChangeCommand() {
		startResourceChangeCommand = true;
	}

	public synchronized boolean getStartResourceChangeCommand() {
		return startResourceChangeCommand;
	}

	public synchronized void resetStartResourceChangeCommand() {
		startResourceChangeCommand = false;
	}
}
