/*
 * Action for creating a message definition: createWizard returns a new NewMsgDefinitionWizard, and
 * both constructors pass their arguments straight to AbstractOpenWizardAction, which handles
 * everything else.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionWizard;

import org.eclipse.jface.wizard.Wizard;

public class OpenNewMsgDefinitionWizardAction extends AbstractOpenWizardAction {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	public OpenNewMsgDefinitionWizardAction() {
		super();
	}

	public OpenNewMsgDefinitionWizardAction(String text, boolean isNewLog) {
		super(text, isNewLog);
	}

	protected Wizard createWizard() {
		return new NewMsgDefinitionWizard();
	}
}
