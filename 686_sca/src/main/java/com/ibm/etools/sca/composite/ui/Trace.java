/*
 * Holds this plug-in's debug flag, which updateOptions sets from the platform debug options.
 */
package com.ibm.etools.sca.composite.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

  private static final String DEBUG_OPTION = "com.ibm.etools.sca.composite.ui/debug";

  public static boolean DEBUG;  // inited by updateOptions();

  public Trace() {
    super("com.ibm.etools.sca.composite.ui"); //$NON-NLS-1$
  }

  protected void updateOptions(DebugOptions options) {
    // The flag stays false unless the debug option is explicitly enabled.
    DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
  }
}
