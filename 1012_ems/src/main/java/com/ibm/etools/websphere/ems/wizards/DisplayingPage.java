package com.ibm.etools.websphere.ems.wizards;

/**
 * This interface is implemented by Wizard Pages that fill in their fields
 * from the information which the user previously entered.
 *
 */
public interface DisplayingPage {

	String copyright = "(c) Copyright Example Ltd 2002.";

	/**
	 * Called before this page is shown, so it can fill in its fields.
	 */
	public void onEnterPage();

}
