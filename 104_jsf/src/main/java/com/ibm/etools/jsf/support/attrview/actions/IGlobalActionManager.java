package com.ibm.etools.jsf.support.attrview.actions;

/**
 * Global action manager interface
 */
public interface IGlobalActionManager {
	/**
	 * Update the actions
	 */
	public void update();
}
