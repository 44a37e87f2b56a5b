/*
 * A workbench view action whose createWizard gives AbstractOpenWizardAction a message-definition
 * generation wizard bound to the DTD provider.
 */
package com.ibm.etools.msg.importer.framework.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class OpenGenMsgDefinitionFromXMLDTDAction extends AbstractOpenWizardAction implements IViewActionDelegate {
	public OpenGenMsgDefinitionFromXMLDTDAction(String text, boolean virtual) {
		super(text, virtual);
	}

	public OpenGenMsgDefinitionFromXMLDTDAction() {
		super();
	}

	protected Wizard createWizard() {
		// The provider is selected by its fully qualified id string, and
		// setMessageSetContainer(true) is set on the wizard before the base action receives it.
		GenMsgDefinitionWizard genMsgDefinitionWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.dtd.DtdProvider");
		genMsgDefinitionWizard.setMessageSetContainer(true);
		return genMsgDefinitionWizard;
	}

	/**
	 * Required by IViewActionDelegate; the view part is not kept.
	 */
	public void init(IViewPart part) {
	}
}
