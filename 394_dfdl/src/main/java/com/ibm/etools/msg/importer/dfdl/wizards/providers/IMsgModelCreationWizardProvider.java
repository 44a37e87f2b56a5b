package com.ibm.etools.msg.importer.dfdl.wizards.providers;

import com.ibm.etools.msg.importer.dfdl.MessageModelType;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;

/**
 * Base of the providers that supply the wizard creating a message model of one type. The creation
 * type page calls reInit when a provider is chosen, and the provider then builds its wizard.
 */
public abstract class IMsgModelCreationWizardProvider {

	protected IWizard fWizard;
	protected IStructuredSelection fSelection;
	protected MessageModelType fMessageModelType;

	public abstract void initWizard();

	public void reInit(MessageModelType messageModelType, IStructuredSelection selection) {
		fMessageModelType = messageModelType;
		fSelection = selection;
		initWizard();
	}

	public IWizard getWizard() {
		return fWizard;
	}
}
