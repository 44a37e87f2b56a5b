/*
 * Platform application entry point. run builds a CommandProcessor from the raw launch argument,
 * expected to be a String array, and returns the Integer from process: EXIT_OK, 2 for entry errors
 * or 1 for failures.
 */
package com.ibm.etools.mft.bar.cmdline;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPlatformRunnable;

 /**
  * Compiler Launch which acts as the entry point.
  * 
  */

 public class CompilerLaunch implements IPlatformRunnable, IExecutableExtension {
   
  	public static final String copyright =
  "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
  "(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
  "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
  "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
  "Contract with Acme Ltd.";  //$NON-NLS-1$

  
  	public Object run(Object arg0) throws Exception {
		return (new CommandProcessor(arg0)).process();
	}
  
	// part of the IExecutableExtension
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		// Only stores the configuration element; run does not read it.
		fConfig = config;
	}
  
	private IConfigurationElement fConfig;
    
}
