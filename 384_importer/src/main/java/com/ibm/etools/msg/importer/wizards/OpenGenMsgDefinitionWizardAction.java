/*
 * Menu or toolbar action that opens the message definition generation wizard; the base class
 * supplies the opening behaviour and asks createWizard for the wizard.
 */
package com.ibm.etools.msg.importer.wizards;

import com.ibm.etools.msg.editor.actions.AbstractOpenWizardAction;

import org.eclipse.jface.wizard.Wizard;

/**
 * Opens the message definition generation wizard.
 */
public class OpenGenMsgDefinitionWizardAction extends AbstractOpenWizardAction {
	
	public static final String copyright =
    "Licensed Material - Property of IBM " //$NON-NLS-1$
      + "5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
      + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
      + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public OpenGenMsgDefinitionWizardAction() {
		super();
	}


	/**
	 * @param label
	 * @param flag
	 */
	public OpenGenMsgDefinitionWizardAction(String label, boolean flag) {
		super(label, flag);
	}


	/**
	 * Returns a newly built GenMsgDefinitionWizard on every call, so no wizard state is shared
	 * between calls.
	 */
	protected Wizard createWizard() {
    return new GenMsgDefinitionWizard();
	}
}
