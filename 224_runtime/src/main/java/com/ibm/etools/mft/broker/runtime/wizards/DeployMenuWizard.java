/*
 * Wizard with one page for choosing an execution group to deploy to. Finishing does nothing by
 * itself; the caller reads the choice through getSelectedExecutionGroup afterwards.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;

import org.eclipse.jface.wizard.Wizard;

/**
 * Deploy menu wizard
 */
public class DeployMenuWizard extends Wizard {
	/**
	 * Null until addPages runs, so getSelectedExecutionGroup may be called only after that.
	 */
	DeployMenuWizardPage page;

	public DeployMenuWizard() {
		super();
		setWindowTitle(BrokerRuntimeMessages.deployTitle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// No work is done here; the caller acts on the selected execution group.
		return true;
	}

	public ExecutionGroupModel getSelectedExecutionGroup() {
		return page.getSelectedExecutionGroup();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		page = new DeployMenuWizardPage(DeployMenuWizardPage.class.getName());
		addPage(page);
	}
}
