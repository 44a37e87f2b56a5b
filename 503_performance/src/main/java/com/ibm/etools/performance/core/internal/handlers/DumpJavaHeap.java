/*
 * Command handler that asks PerformanceUtility to write a Java heap dump when the command runs. A
 * successful dump returns null as the command result.
 */
package com.ibm.etools.performance.core.internal.handlers;

import com.ibm.etools.performance.core.PerformanceUtility;
import com.ibm.etools.performance.core.internal.PerformanceMessages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * DumpJavaHeap handler
 */
public class DumpJavaHeap extends AbstractHandler
  {
    /**
     * ctor
     */
    public DumpJavaHeap ()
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
            PerformanceUtility.dumpJavaHeap();
          }
        catch (Exception e)
          {
            // Any exception from the dump is rethrown as an ExecutionException with the HeapError
            // message, and the original exception is kept as the cause.
            throw new ExecutionException(PerformanceMessages.HeapError, e);
          }
        return null;
      }
  }
