/*
 * Declares adding and removing listeners that are told when a well cell is selected.
 */
package com.ibm.etools.webedit.dialogs.insert;

/**
 * Well Event provider class
 * 
 *
 */
public interface WellEventProvider {
	public void addWellEventListener(WellEventListener listener);
	public void removeWellEventListener(WellEventListener listener);
	}
