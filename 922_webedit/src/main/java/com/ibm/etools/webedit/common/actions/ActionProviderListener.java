package com.ibm.etools.webedit.common.actions;

/**
 * Told by an ActionProvider that the state (enablement, check state) of its actions may have changed.
 */
public interface ActionProviderListener {
	void stateChanged();
}
