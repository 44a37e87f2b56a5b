package com.ibm.etools.mft.decision.service.ui.wizards.common;

/**
 * Defines callback methods when a container is selected.
 */
public interface ContainerSelectorListener {
	/**
	 * This method is invoked back after the user selected a container
	 * @param sender
	 */
	void containerSelected(ContainerSelector sender);
}
