/*
 * Plugs a fresh sequence flow creation wizard and a title resource key into the inherited
 * open-wizard action.
 */
package com.ibm.etools.seqflow.ui.internal.wizards.actions;

import com.ibm.etools.esb.ui.internal.wizards.actions.AbstractOpenWizardAction;
import com.ibm.etools.seqflow.ui.Copyright;
import com.ibm.etools.seqflow.ui.internal.wizards.newsequence.NewSequenceFlowWizard;

import org.eclipse.jface.wizard.Wizard;

/**
 * OpenSequenceWizardAction  - Opens the new sequence flow wizard.
 *  
 */
public class OpenSequenceWizardAction extends AbstractOpenWizardAction {
	public static final String copyright = Copyright.COPYRIGHT_WITH_PRIORS_2002;

	protected Wizard createWizard() {
		// Each call builds a new wizard, so no page state carries over from an earlier opening.
		return new NewSequenceFlowWizard();
	}

	protected String getTitleKey() {
		// Returns a resource key, not display text.
		return "NewMediationFlowWizard.title";
	}
}
