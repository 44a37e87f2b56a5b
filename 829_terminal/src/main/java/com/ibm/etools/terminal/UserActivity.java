/*
 * Keeps a user's play and input actions: each added action goes into its own list and also into a
 * combined list, and clear empties every list and zeroes the play count.
 */
package com.ibm.etools.terminal;

import java.util.Vector;

/**
 * Container Class for the user Actions Input, Play , and Record Actions.
 */

class UserActivity {

	private Vector playActionList = new Vector();
	private Vector recordActionList = new Vector();
	private Vector inputActionList = new Vector();
	/**
	 * Holds play and input actions interleaved in the order they were added.
	 */
	private Vector allActionList = new Vector();
	short noPlays;

	public UserActivity() {
	}

	/**
	 * Method addPlayAction.
	 * 
	 * @param action
	 *            PlayData
	 */
	void addPlayAction(PlayData action) {

		playActionList.addElement(action);
		allActionList.addElement(action);
	}

	/**
	 * Method addInputAction.
	 * 
	 * @param action
	 *            Data
	 */
	void addInputAction(Data action) {

		inputActionList.addElement(action);
		allActionList.addElement(action);

	}

	/**
	 * Returns the list itself rather than a copy, so a caller's changes alter this object.
	 */
	Vector getPlayActionList() {

		return playActionList;

	}

	int getInputActionListSize() {
		return inputActionList.size();
	}

	int getPlayActionListSize() {
		return playActionList.size();
	}

	int getNoPlayDialogs() {
		return noPlays;
	}

	Vector getAllActionsList() {
		return allActionList;
	}

	void clear() {

		playActionList.removeAllElements();
		recordActionList.removeAllElements();
		inputActionList.removeAllElements();
		allActionList.removeAllElements();
		noPlays = 0;

	}

}
