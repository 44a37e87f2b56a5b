/*
 * Runs each operation at once on the calling thread with the monitor given at construction,
 * ignoring the fork and cancelable flags.
 */
package com.ibm.etools.mft.util;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class NullRunnableContext implements IRunnableContext
{
  private final IProgressMonitor monitor;

  public NullRunnableContext(IProgressMonitor monitor)
  {
    this.monitor = monitor;
  }

  public void run(boolean fork, boolean cancelable, IRunnableWithProgress operation) throws InvocationTargetException, InterruptedException
  {
    // Exceptions thrown by the operation reach the caller unchanged.
    operation.run(monitor);
  }
}
