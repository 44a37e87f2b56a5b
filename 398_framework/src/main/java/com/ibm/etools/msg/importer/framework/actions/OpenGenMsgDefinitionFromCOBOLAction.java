/*
 * A workbench view action whose createWizard gives AbstractOpenWizardAction a message-definition
 * generation wizard bound to the COBOL provider.
 */
package com.ibm.etools.msg.importer.framework.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class OpenGenMsgDefinitionFromCOBOLAction extends AbstractOpenWizardAction implements IViewActionDelegate {

	public OpenGenMsgDefinitionFromCOBOLAction(String text, boolean virtual) {
		super(text, virtual);
	}

	public OpenGenMsgDefinitionFromCOBOLAction() {
		super();
	}

	protected Wizard createWizard() {
		// The provider is chosen by its fully qualified id string, which is marked as not needing
		// translation, and setMessageSetContainer(true) is applied before the wizard is returned.
		GenMsgDefinitionWizard genMsgDefinitionWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.cobol.CobolProvider"); //$NON-NLS-1$
		genMsgDefinitionWizard.setMessageSetContainer(true);
		return genMsgDefinitionWizard;
	}

	/**
	 * Required by IViewActionDelegate; the view part is not kept.
	 */
	public void init(IViewPart part) {

	}
}
