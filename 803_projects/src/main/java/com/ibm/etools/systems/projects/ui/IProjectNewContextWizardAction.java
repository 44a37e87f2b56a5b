package com.ibm.etools.systems.projects.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

/**
 * An action that runs a wizard to create a remote context. After run(), the new context is
 * available from getNewContext().
 */
public interface IProjectNewContextWizardAction
{
	/**
	 * Run the action
	 */
	public void run();
	
	/**
	 * @return the new context generated when running the action
	 */
	public IRemoteContext getNewContext();
}
