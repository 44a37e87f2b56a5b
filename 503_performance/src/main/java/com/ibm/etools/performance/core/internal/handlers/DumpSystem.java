/*
 * Command handler that requests a system dump through PerformanceUtility and returns null when it
 * succeeds.
 */
package com.ibm.etools.performance.core.internal.handlers;

import com.ibm.etools.performance.core.PerformanceUtility;
import com.ibm.etools.performance.core.internal.PerformanceMessages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * A handler that dumps the system core
 */
public class DumpSystem extends AbstractHandler
  {
    public DumpSystem ()
      {
      }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute (ExecutionEvent event)
        throws ExecutionException
      {
        try
          {
            PerformanceUtility.dumpSystem();
          }
        catch (Exception e)
          {
            // A failure of any Exception type becomes an ExecutionException with the SystemError
            // message, and the underlying exception is kept as its cause.
            throw new ExecutionException(PerformanceMessages.SystemError, e);
          }
        return null;
      }
  }
