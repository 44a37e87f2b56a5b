/*
 * A workbench view action that gives AbstractOpenWizardAction, through createWizard, a
 * message-definition generation wizard built on the precanned XSD provider.
 */
package com.ibm.etools.msg.importer.framework.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class OpenGenMsgDefinitionFromIBMSuppliedMessageAction extends AbstractOpenWizardAction implements IViewActionDelegate {
	public OpenGenMsgDefinitionFromIBMSuppliedMessageAction(String text, boolean virtual) {
		super(text, virtual);
	}

	public OpenGenMsgDefinitionFromIBMSuppliedMessageAction() {
		super();
	}

	
	protected Wizard createWizard() {
		// The provider is named by its fully qualified id string; setMessageSetContainer(true) is
		// applied to each new wizard before it is returned to the base action.
		GenMsgDefinitionWizard genMsgDefinitionWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdProvider");
		genMsgDefinitionWizard.setMessageSetContainer(true);
		return genMsgDefinitionWizard;
	}

	/**
	 * Required by IViewActionDelegate; the view part is not kept.
	 */
	public void init(IViewPart part) {
	}
}
