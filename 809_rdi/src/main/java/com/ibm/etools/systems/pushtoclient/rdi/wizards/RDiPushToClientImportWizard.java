package com.ibm.etools.systems.pushtoclient.rdi.wizards;

import com.ibm.etools.systems.pushtoclient.ui.wizards.PushToClientImportWizard;

/**
 * RDi variant of the push to client import wizard.
 */
public class RDiPushToClientImportWizard extends
		PushToClientImportWizard {
}
