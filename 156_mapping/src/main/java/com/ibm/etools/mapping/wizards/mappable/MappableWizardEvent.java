package com.ibm.etools.mapping.wizards.mappable;

/**
 * Event used to notify wizard pages that the wizard attributes have been changed.
 * 
 *
 */
class MappableWizardEvent {

	/**
	 * Type codes read by listeners; the default 0 matches none of them.
	 */
	static final int FILE_CHANGED = 1;
	static final int MAPKIND_CHANGED = 2;
	static final int OPERATIONKIND_CHANGED = 3;
	static final int RDBTARGETKIND_CHANGED = 4;
	static final int MAPPABLE_CHANGED = 5;

	IMappableWizard wizardData;
	int type = 0;

	MappableWizardEvent(IMappableWizard wizard, int type) {
		wizardData = wizard;
		this.type = type;
	}

}
