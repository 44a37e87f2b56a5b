/*
 * Command handler that schedules a background ReduceMemoryJob and returns at once, without waiting
 * for the job to finish.
 */
package com.ibm.etools.performance.core.internal.handlers;

import com.ibm.etools.performance.core.Severity;
import com.ibm.etools.performance.core.internal.ReduceMemoryJob;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * Low memory handler that runs a memory reduction job
 */
public final class LowMemoryHandler extends AbstractHandler
  {
    /**
     * ctor
     */
    public LowMemoryHandler ()
      {
      }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute (ExecutionEvent event) 
        throws ExecutionException
      {
        // A non-null severity makes the job send a severity event through EventAdmin and then post
        // a results event tagged as manual; null would skip both.
        ReduceMemoryJob.runJob(Severity.SERIOUS);
        return null;
      }
  }
