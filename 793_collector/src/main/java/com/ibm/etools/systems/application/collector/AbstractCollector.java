package com.ibm.etools.systems.application.collector;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An abstract implementation of a collector interface.
 */
public abstract class AbstractCollector implements ICollector 
{
   
	public static final String copyright = "\ufffd Copyright Acme Systems 2000, 2008  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Constructor
     */
    public AbstractCollector()
    {
    }
	
    /**
     * Method will check if the monitor was cancelled and
     * subsequently throw an InterruptedException.
     */
    protected void isCancelled(IProgressMonitor monitor) throws InterruptedException
    {
      // A null monitor counts as never cancelled, so callers may pass null. The method returns
      // normally unless cancellation was requested, and then it throws.
      if ((monitor!=null) && (monitor.isCanceled()))
        throw new InterruptedException();
    }
}
