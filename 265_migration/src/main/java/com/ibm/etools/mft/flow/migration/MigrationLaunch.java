/*
 * Acts as the Eclipse platform application entry for command-line flow migration. The runtime
 * passes the launch arguments to run, which hands them unchanged to a new CommandProcessor. The
 * result of its process call becomes the exit value: EXIT_OK on success, or null when any step
 * failed.
 */
package com.ibm.etools.mft.flow.migration;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.boot.IPlatformRunnable;

public class MigrationLaunch implements IPlatformRunnable, IExecutableExtension {

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	private IConfigurationElement config;


	/**
	 * 
	 * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
	 */
	public Object run(Object args) throws Exception {
		// A new processor is built for each run, so no parsed options carry over between launches.
		return new CommandProcessor(args).process();
	}

	/**
	 * 
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		this.config = config;
	}

}
