package com.ibm.etools.mapping.wizards.mappable;

/**
 * Used to notify wizard pages that the wizard attributes have been changed.
 */
interface IMappableWizardListener {

	/**
	 * Called synchronously for each registered listener on every change.
	 */
	public void updatePageContent(MappableWizardEvent event);
}
