package com.ibm.etools.mft.bar.cmdline;

import org.eclipse.core.boot.IPlatformRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/*
 * Command processor for the MQSICreateBar utility will check that the 
 * command syntax is valid. If it is then it opens the projects which
 * are requested in the command.
 */
public class CompilerLaunch implements IPlatformRunnable, IExecutableExtension {


	/**
	 * Command-line arguments arrive as an Object; CommandProcessor requires a String array and
	 * returns the exit code as an Integer.
	 */
	public Object run(Object arg) throws Exception {
		Object processExitCode;
		processExitCode = new CommandProcessor(arg).process();
		
		return processExitCode;
	}

    private IConfigurationElement config;
    public void setInitializationData(
                       IConfigurationElement configElement,
                       String propertyName,
                       Object data)
                 throws CoreException {
        // Stored configuration element is kept but not read by run.
        this.config = configElement;
    }

    public static final String copyright = 
        "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use," +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";
 }
