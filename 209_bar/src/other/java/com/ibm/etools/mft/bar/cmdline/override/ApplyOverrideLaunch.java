/*
 * Runs as a platform runnable that forwards its command-line arguments to
 * ApplyBarOverride.execute. It builds a new list that starts with -tooling, then copies each given
 * argument in order except those equal to -pdelaunch in any letter case. It returns the int result
 * of execute, boxed as the exit value. setInitializationData does nothing, so no configuration
 * reaches the run.
 */
package com.ibm.etools.mft.bar.cmdline.override;

import com.ibm.broker.config.util.ApplyBarOverride;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPlatformRunnable;

public class ApplyOverrideLaunch implements IPlatformRunnable, IExecutableExtension {

    //The copyright notice
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
     */
    public Object run(Object args) throws Exception {
    	//prepend the -tooling flag to the arguments
    	List<String> stringList=new ArrayList<String>();
    	stringList.add("-tooling"); //$NON-NLS-1$
        // Pass on every argument except -pdelaunch.
    	if(args != null && args instanceof String[]) {
    		String [] propArgs = (String[])args;
    		for(int i=0; i < propArgs.length; i++) {
    			String str = propArgs[i];
    			// With the constant on the left, null elements do not throw and are passed on; for
    			// example {"-a", "-PDELAUNCH", "b"} becomes {"-tooling", "-a", "b"}.
    			if (!"-pdelaunch".equalsIgnoreCase(str)) { //$NON-NLS-1$
    				stringList.add(str);
    			}
    		}
    	}
    	String[] commandStrings = stringList.toArray(new String[stringList.size()]);
        return new Integer(ApplyBarOverride.execute(commandStrings));
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
     */
    public void setInitializationData(IConfigurationElement config, String name, Object state) throws CoreException {
    }

}
