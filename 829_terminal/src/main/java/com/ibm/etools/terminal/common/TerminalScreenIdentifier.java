package com.ibm.etools.terminal.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The screens a terminal session can recognize (recognition descriptions by UUID), the screen the
 * session is on now, and the screens that match it.
 */
public class TerminalScreenIdentifier {
	private Hashtable recoScreens = new Hashtable();
	private TerminalScreenDesc currScreen;
	private Vector matchingScreenUUIDs = new Vector();
	private boolean recognizing = true;

	public TerminalScreenIdentifier() {
	}

	/** Takes the recognition descriptions (UUID to TerminalScreenDesc). */
	public void initialize(Hashtable recoDescriptions) {
		recoScreens = recoDescriptions == null ? new Hashtable() : recoDescriptions;
		currScreen = null;
		matchingScreenUUIDs = new Vector();
		recognizing = true;
	}

	public Hashtable getRecoScreens() {
		return recoScreens;
	}

	public void addRecoScreen(TerminalScreenDesc desc) {
		if (desc.getUUID() == null) desc.setUUID(new UUID().toString());
		recoScreens.put(desc.getUUID(), desc);
	}

	public void removeRecoScreen(TerminalScreenDesc desc) {
		if (desc.getUUID() != null) recoScreens.remove(desc.getUUID());
		if (desc == currScreen) setCurrScreen(null);
	}

	public TerminalScreenDesc matchUUIDToDesc(String uuid) {
		return uuid == null ? null : (TerminalScreenDesc) recoScreens.get(uuid);
	}

	public TerminalScreenDesc getCurrScreen() {
		return currScreen;
	}

	public void setCurrScreen(TerminalScreenDesc desc) {
		currScreen = desc;
		matchingScreenUUIDs = new Vector();
		if (desc != null && desc.getUUID() != null) matchingScreenUUIDs.addElement(desc.getUUID());
	}

	/** The name of the current screen, or null. */
	public String getCurrScreenName() {
		return currScreen == null ? null : currScreen.getFullScreenName();
	}

	/** Makes the recognized screen with that (full) name current; false when there is none. */
	public boolean setCurrScreenByName(String name) {
		for (Enumeration e = recoScreens.elements(); e.hasMoreElements();) {
			TerminalScreenDesc d = (TerminalScreenDesc) e.nextElement();
			if (name != null && (name.equals(d.getFullScreenName()) || name.equals(d.GetName()))) {
				setCurrScreen(d);
				return true;
			}
		}
		return false;
	}

	/** The UUIDs of the screens that match the current host screen. */
	public Vector getMatchingScreenUUIDs() {
		return matchingScreenUUIDs;
	}

	public void setMatchingScreenUUIDs(Vector uuids) {
		matchingScreenUUIDs = uuids == null ? new Vector() : uuids;
	}

	/** The names of the screens that match the current host screen. */
	public Vector getMatchingScreenNames() {
		Vector names = new Vector();
		for (Enumeration e = matchingScreenUUIDs.elements(); e.hasMoreElements();) {
			TerminalScreenDesc d = matchUUIDToDesc((String) e.nextElement());
			if (d != null) names.addElement(d.getFullScreenName());
		}
		return names;
	}

	public boolean isRecognizing() {
		return recognizing;
	}

	public void stopRecognition() {
		recognizing = false;
	}
}
