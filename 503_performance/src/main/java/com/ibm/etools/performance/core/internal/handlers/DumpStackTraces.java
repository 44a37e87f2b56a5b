/*
 * Command handler that requests a javacore dump through PerformanceUtility. A successful run
 * returns null as the command result.
 */
package com.ibm.etools.performance.core.internal.handlers;

import com.ibm.etools.performance.core.PerformanceUtility;
import com.ibm.etools.performance.core.internal.PerformanceMessages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * A handler that dumps stack traces
 */
public class DumpStackTraces extends AbstractHandler
  {
    /**
     * ctor
     */
    public DumpStackTraces ()
      {
      }

    /* (non-Javadoc)
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute (ExecutionEvent event)
        throws ExecutionException
      {
        try
          {
            PerformanceUtility.dumpJavaCore();
          }
        catch (Exception e)
          {
            // Every Exception type is turned into an ExecutionException with the StackError
            // message, so the command framework gets one checked failure type and the original
            // cause stays attached.
            throw new ExecutionException(PerformanceMessages.StackError, e);
          }
        return null;
      }
  }
