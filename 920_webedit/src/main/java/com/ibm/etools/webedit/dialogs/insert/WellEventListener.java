package com.ibm.etools.webedit.dialogs.insert;

/**
 * Well event listener class
 * 
 *
 */
public interface WellEventListener {
	/**
	 * Called once per selection, from a mouse release, RETURN or the space bar, with the selected
	 * cell index.
	 */
	public void cellSelected(WellEvent event);
}
