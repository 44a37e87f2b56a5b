/*
 * Supplies the wizard for an open-wizard action: createWizard builds a new GenMsgDefinitionWizard
 * on every call. Both constructors hand their arguments unchanged to AbstractOpenWizardAction,
 * which holds the label and empty-selection settings.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;

import org.eclipse.jface.wizard.Wizard;

/**
 * Action that opens the GenMsgDefinitionWizard.
 */
public class OpenGenMsgDefinitionWizardAction extends AbstractOpenWizardAction {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public OpenGenMsgDefinitionWizardAction(String label, boolean acceptEmptySelection) {
		super(label, acceptEmptySelection);
	}

	public OpenGenMsgDefinitionWizardAction() {
		super();
	}

	/**
	 * @see AbstractOpenWizardAction#createWizard()
	 */
	protected Wizard createWizard() {
		// A fresh instance is built per call, so no page state survives from an earlier opening.
		final GenMsgDefinitionWizard wizard = new GenMsgDefinitionWizard();
		return wizard;
	}

}
