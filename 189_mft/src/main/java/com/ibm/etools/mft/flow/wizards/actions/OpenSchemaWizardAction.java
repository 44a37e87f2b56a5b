/*
 * Opens the new broker schema wizard through the base action, which supplies the window, the
 * selection and the dialog around it.
 */
package com.ibm.etools.mft.flow.wizards.actions;

import com.ibm.etools.mft.flow.wizards.schema.NewBrokerSchemaWizard;

import org.eclipse.jface.wizard.Wizard;

public class OpenSchemaWizardAction extends AbstractOpenWizardAction {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
			+ " Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public OpenSchemaWizardAction() {
		super();
	}

	/**
	 * @see com.ibm.etools.mft.flow.wizards.actions.AbstractOpenWizardAction#createWizard()
	 */
	protected Wizard createWizard() {
		// Returns a fresh wizard each time, because the base action asks for one on every run.
		return new NewBrokerSchemaWizard();
	}

	/**
	 * @see com.ibm.etools.mft.flow.wizards.actions.AbstractOpenWizardAction#getTitleKey()
	 */
	protected String getTitleKey() {
		// A message key that the base action resolves into the dialog's title, not the title text
		// itself.
		return "NewBrokerSchemaWizard.title"; //$NON-NLS-1$
	}
}
