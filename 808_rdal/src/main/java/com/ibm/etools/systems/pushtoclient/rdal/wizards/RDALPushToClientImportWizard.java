/*
 * Subclass of PushToClientImportWizard that adds nothing beyond calling the parent's constructor.
 */
package com.ibm.etools.systems.pushtoclient.rdal.wizards;

import com.ibm.etools.systems.pushtoclient.ui.wizards.PushToClientImportWizard;

public class RDALPushToClientImportWizard extends PushToClientImportWizard {

	public RDALPushToClientImportWizard() {
		super();
	}
}
