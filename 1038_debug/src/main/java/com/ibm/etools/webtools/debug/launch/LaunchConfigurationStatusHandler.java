package com.ibm.etools.webtools.debug.launch;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.IStatusHandler;

/**
 * Class to handle all events from the launch config being launched
 *
 */
public class LaunchConfigurationStatusHandler implements IStatusHandler {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.core.IStatusHandler#handleStatus(org.eclipse.core.runtime.IStatus,
     *      java.lang.Object) 
     */
    public Object handleStatus(IStatus status, Object source)
            throws CoreException {
    	//this is just empty for now but we can handle the error statuses eventually
        return null;
    }

}
