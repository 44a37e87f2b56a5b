package com.ibm.etools.mft.broker.repository.wizards;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;

import org.eclipse.swt.widgets.Display;

public class CreateRepositoryBrokerWizard extends BaseWizard
{
	public CreateRepositoryBrokerWizard()
	{
		super();
		
		setWindowTitle(RepositoryMessages.createLocalBrokerWindowTitle);
	}
	
	@Override
	public void addPages()
	{
		paramsPage = new CreateRepositoryParamsPage();
		addPage(paramsPage);
	}
	
	/**
	 * Unlike the base class, finish here waits for the steps and only closes the wizard if they
	 * all succeeded.
	 */
	@Override
	public boolean performFinish()
	{
		// Start the engine - this can take a while
		super.performFinish();

		// block until the step engine has completed
		while (engine.isAlive())
		{
			// Pumping the event loop keeps the UI responsive while the engine runs; sleep avoids a
			// busy loop when no events are queued.
			Display.getCurrent().readAndDispatch();
			Display.getCurrent().sleep();
		}
		
		// the password field only exists on Windows
		if (!engine.isCompletedSuccessfully() && ((CreateRepositoryParamsPage)paramsPage).getPassword() != null)
			((CreateRepositoryParamsPage)paramsPage).getPassword().setText("");
		
		return engine.isCompletedSuccessfully();
	}
}
