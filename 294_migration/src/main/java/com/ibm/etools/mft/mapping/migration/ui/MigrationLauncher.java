package com.ibm.etools.mft.mapping.migration.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPlatformRunnable;

/**
 * This is called from eclipse to launch the migration.
 *
 */
public class MigrationLauncher implements IPlatformRunnable, IExecutableExtension {

    public static final String copyright =
        "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Examplesoft."; //$NON-NLS-1$
     
	/**
	 * Runs the migration with the given command line arguments.
	 * 
	 * @param args the command line arguments
	 * @return the exit code, or <code>null</code> if the arguments are invalid
	 * @throws Exception
	 */
	public Object run(Object args) throws Exception {
        // A null result comes from invalid arguments, after the usage message has been printed to
        // the console.
        return new MigrationCommandProcessor(args).process();
	}
	
	/**
	 * No configuration data is needed; all input comes from the run arguments.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		// Do nothing
	}
}
