/*
 * One-page wizard for choosing a broker to publish to. Finishing does nothing by itself, and
 * callers read the chosen broker or group from the page afterwards.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;

import org.eclipse.jface.wizard.Wizard;

public class PublishMenuWizard extends Wizard
{
	PublishMenuWizardPage page;
	
	public PublishMenuWizard() 
	{
		super();
		setWindowTitle(BrokerRuntimeMessages.publishTitle);
	}

	public boolean performFinish() {
		return true;
	}
	
	/**
	 * The page is created in addPages, so these getters need the wizard's pages to have been added
	 * first.
	 */
	public ExecutionGroupModel getSelectedExecutionGroup()
	{
		return page.getSelectedExecutionGroup();
	}
	
	public BrokerModel getBrokerModel()
	{
		return page.getBrokerModel();
	}

	public void addPages() 
	{
		page = new PublishMenuWizardPage(PublishMenuWizardPage.class.getName());
		addPage(page);
	}
}
