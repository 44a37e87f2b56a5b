/*
 * A workbench view action that supplies AbstractOpenWizardAction, through createWizard, with a
 * message-definition generation wizard for the WSDL provider.
 */
package com.ibm.etools.msg.importer.framework.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class OpenGenMsgDefinitionFromWSDLAction extends AbstractOpenWizardAction implements IViewActionDelegate {
	public OpenGenMsgDefinitionFromWSDLAction(String text, boolean virtual) {
		super(text, virtual);
	}

	public OpenGenMsgDefinitionFromWSDLAction() {
		super();
	}

	protected Wizard createWizard() {
		// The provider is named by its fully qualified id string, and setMessageSetContainer(true)
		// is applied before the wizard is handed to the base action.
		GenMsgDefinitionWizard genMsgDefinitionWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.wsdl.WsdlProvider");
		genMsgDefinitionWizard.setMessageSetContainer(true);
		return genMsgDefinitionWizard;
	}

	/**
	 * Required by IViewActionDelegate; the view part is not kept.
	 */
	public void init(IViewPart part) {
	}

}
