package com.ibm.etools.mft.bar.read.cmdline;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * This class is the Main entry point for running the read tool as a command line
 * application.
 */
public class ReadLaunch implements IApplication, IExecutableExtension {

	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";


	/**
	 * The configuration is stored but not used by this class.
	 */
	private IConfigurationElement fConfig;

		 
	/**
	 * Run the command line processor 
	 * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
	 */
	public Object run(Object args) throws Exception {
		// The processor returns EXIT_OK and reports problems through posted errors, so this run
		// does not throw for bad arguments or a missing BAR file.
		return new CommandProcessor(args).process();
	}

	/**
	 * Store the configuration element of the extension.
	 * @param config
	 * @param propertyName
	 * @param data
	 */
	public void setInitializationData(
		IConfigurationElement config,
		String propertyName,
		Object data)
		throws CoreException {
		fConfig = config;
	}


	// The 3.x platform runnable's entry became IApplication's (start/stop): the application
	// arguments are handed to run as before.
	public Object start(IApplicationContext context) throws Exception {
		return run(context.getArguments().get(IApplicationContext.APPLICATION_ARGS));
	}

	public void stop() {
	}
}
