package com.ibm.etools.webservice.command;

import org.eclipse.core.runtime.IStatus;

/**
 * The arguments of a command-line web service application: parsed first, then the required ones
 * are put into the model before the passive task runs and the optional ones before the active task.
 */
public interface Arguments {

	public IStatus parseArguments(String[] args);

	public IStatus processRequiredArguments();

	public IStatus processOptionalArguments();

	/**
	 * How to call the application, shown when it fails.
	 */
	public String getUsage();
}
