/*
 * Debug-option listener for this plugin: on an options update it reads the '<plugin id>/debug'
 * boolean, defaulting to false, into the static DEBUG flag that callers check before tracing.
 */
package com.ibm.etools.sca.internal.contribution.creation.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace
{
  public static boolean DEBUG;
  private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$

  public Trace()
  {
    super(Activator.PLUGIN_ID);
  }

  protected void updateOptions(DebugOptions options)
  {
    DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
  }
	

}
