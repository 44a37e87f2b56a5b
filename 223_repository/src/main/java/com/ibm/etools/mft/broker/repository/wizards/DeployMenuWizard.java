/*
 * Single-page wizard for picking a running execution group; finish does nothing itself, and
 * callers read the choice afterwards through getSelectedExecutionGroup.
 */
package com.ibm.etools.mft.broker.repository.wizards;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;

import org.eclipse.jface.wizard.Wizard;

public class DeployMenuWizard extends Wizard
{
	DeployMenuWizardPage page;
	
	public DeployMenuWizard()
	{
		super();
		setWindowTitle(RepositoryMessages.deployTitle);
	}
	
	public boolean performFinish()
	{
		return true;
	}
	
	/**
	 * Returns null if no running group was ever selected on the page.
	 */
	public RepositoryModel getSelectedExecutionGroup()
	{
		return page.getRepositoryModel();
	}
	
	public void addPages()
	{
		page = new DeployMenuWizardPage(DeployMenuWizardPage.class.getName());
		addPage(page);
	}
}
