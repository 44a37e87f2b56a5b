/*
 * Serves as the Eclipse application entry point. The platform calls run with the command-line
 * arguments, which go straight to MigrationCommandProcessor, and its result (EXIT_OK, or null on
 * invalid arguments) is returned.
 */
package com.ibm.etools.mft.mapping.migration.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPlatformRunnable;

public class MigrationLauncher implements IPlatformRunnable, IExecutableExtension {

    public static final String copyright =
        "Licensed Material - Property of IBM "
            + "5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public Object run(Object args) throws Exception {
    	return new MigrationCommandProcessor(args).process();
    }

	/**
	 * Any extension configuration data is ignored, since run needs nothing beyond args.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
	}

}
