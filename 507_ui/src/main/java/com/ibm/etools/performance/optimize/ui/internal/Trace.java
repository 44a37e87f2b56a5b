/*
 * Holds two static trace flags for this bundle, which stay false until updateOptions reads them
 * from the OSGi debug options.
 */
package com.ibm.etools.performance.optimize.ui.internal;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace
{
  public static boolean OPTIMIZE_WORKSPACE_TRACE = false;
  public static boolean OPTIMIZE_WORKSPACE_AUTOFIX_TRACE = false;
  
  public static final String OPTIMIZE_WORKSPACE = "/debug"; //$NON-NLS-1$
  public static final String OPTIMIZE_WORKSPACE_AUTOFIX = "/debug/autofix"; //$NON-NLS-1$
  
  public Trace(String symbolicBundleName)
  {
    super(symbolicBundleName);
  }
  
  protected void updateOptions(DebugOptions options)
  {
    // The key is the bundle name plus the suffix, for example the bundle name followed by
    // "/debug"; an absent option gives false.
    OPTIMIZE_WORKSPACE_TRACE = options.getBooleanOption("com.ibm.etools.performance.optimize.ui"+OPTIMIZE_WORKSPACE, false); //$NON-NLS-1$
    OPTIMIZE_WORKSPACE_AUTOFIX_TRACE = options.getBooleanOption("com.ibm.etools.performance.optimize.ui"+OPTIMIZE_WORKSPACE_AUTOFIX, false); //$NON-NLS-1$
  }
}
