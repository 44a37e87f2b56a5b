package com.ibm.etools.webedit.common.actions;

/**
 * Implemented by actions whose enabled or checked state must be refreshed on demand.
 */
public interface UpdateAction {
	/**
	 * 
	 * Update the action
	 * 
	 */
	abstract void update();
}
