/*
 * Abstract base for the work the Get Started wizard runs under a progress monitor. Subclasses
 * implement run and record their progress and outcome in the protected fields, and the getters
 * pass those fields to the caller. The constructor captures the calling thread's Display, and
 * setWizard supplies the wizard the work belongs to.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

/**
 * Work performed for the Get Started Wizard
 */
public abstract class GetStartedWizardRunnable implements IRunnableWithProgress
{
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co."; //$NON-NLS-1$

	protected GetStartedWizard wizard = null;
    protected Display display;
	/**
	 * These start as empty strings and false, so the getters return those values until run updates
	 * them.
	 */
	protected String currentTaskDescription = "";
	protected String lastCompleteTask = "";
	protected boolean taskSucceeded = false; 
	protected String taskOutput = "";

	public GetStartedWizardRunnable()
	{
        // Display.getCurrent returns null off the UI thread, so an instance must be created on the
        // UI thread for this field to be usable.
        display = Display.getCurrent();
	}
	
	public void setWizard(GetStartedWizard wizard)
	{
		this.wizard = wizard;
	}

	public String getCurrentTaskDescription()
	{
		return currentTaskDescription;
	}

	public String getLastSuccessfulTaskDescription()
	{
		return lastCompleteTask;
	}

	public boolean getTaskSucceeded()
	{
		return taskSucceeded;
	}

	public String getTaskOutput()
	{
		return taskOutput;
	}

	public abstract void run(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException;

}
