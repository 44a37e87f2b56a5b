package com.ibm.etools.mft.decision.service.ui.wizards.common;

/**
 * Defines callback methods when a file is selected.
 */
public interface FileSelectorListener {
	/**
	 * This method is invoked back after the user selected a file
	 * @param sender
	 */
	void fileSelected(FileSelector sender);
}
