package com.ibm.etools.webtools.wizards;

/**
 * Told when the region data page changes the current code generation model of a web region wizard.
 */
public interface ICodeGenModelChangedListener {

	/** The current model changed from the model of oldModelId (null: none) to that of newModelId. */
	void handleCodeGenModelChanged(String oldModelId, String newModelId);
}
