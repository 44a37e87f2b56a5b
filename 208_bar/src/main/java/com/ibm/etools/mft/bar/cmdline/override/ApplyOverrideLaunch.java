/*
 * Platform application entry that passes the command-line arguments to
 * ApplyOverrideCommandProcessor and returns its exit status unchanged.
 */
package com.ibm.etools.mft.bar.cmdline.override;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class ApplyOverrideLaunch implements IApplication, IExecutableExtension {
	
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public Object run(Object args) throws Exception {
		// A new processor is created for each run, so no parsed names or loaded files carry over
		// between runs.
		return new ApplyOverrideCommandProcessor(args).process();

	}
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		
	}

	// The 3.x platform runnable's entry became IApplication's (start/stop): the application
	// arguments are handed to run as before.
	public Object start(IApplicationContext context) throws Exception {
		// The arguments come from the context map under APPLICATION_ARGS; the processor accepts
		// only a String array and reports that no parameters were passed otherwise.
		return run(context.getArguments().get(IApplicationContext.APPLICATION_ARGS));
	}

	public void stop() {
	}
}
