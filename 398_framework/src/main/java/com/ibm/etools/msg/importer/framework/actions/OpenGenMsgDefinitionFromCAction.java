/*
 * A workbench view action that opens the message-definition generation wizard for the C provider,
 * handing it to AbstractOpenWizardAction through createWizard.
 */
package com.ibm.etools.msg.importer.framework.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class OpenGenMsgDefinitionFromCAction extends AbstractOpenWizardAction implements IViewActionDelegate {

	public OpenGenMsgDefinitionFromCAction(String text, boolean virtual) {
		super(text, virtual);
	}

	public OpenGenMsgDefinitionFromCAction() {
		super();
	}

	protected Wizard createWizard() {
		// The provider is named only by its fully qualified id string, and the wizard is marked
		// with setMessageSetContainer(true) before the base action receives it.
		GenMsgDefinitionWizard genMsgDefinitionWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.c.CProvider");
		genMsgDefinitionWizard.setMessageSetContainer(true);
		return genMsgDefinitionWizard;
	}

	/**
	 * Required by IViewActionDelegate; the view part is not kept.
	 */
	public void init(IViewPart part) {
	}
}
