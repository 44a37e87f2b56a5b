/*
 * Plugin lifecycle holder: start records the running instance in a static field and registers a
 * Trace object as a debug-options listener for this plugin's id. It then keeps that listener's
 * DebugTrace for static access through getTrace, and stop clears the instance.
 */
package com.ibm.etools.sca.internal.contribution.creation.ui;

import java.util.Hashtable;

import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin
{

  private static Activator  plugin;
  private static DebugTrace trace;
  public final static String PLUGIN_ID = "com.ibm.etools.sca.contribution.creation.ui";

  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context); //$JL-EXC$
    plugin = this;
    
    Trace internalTrace = new Trace();
    Hashtable<String, String> properties = new Hashtable<String, String>(1);
    properties.put(org.eclipse.osgi.service.debug.DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
    // The symbolic-name property limits debug option change notifications to this plugin's own
    // options.
    context.registerService(DebugOptionsListener.class.getName(), internalTrace, properties);
    trace = internalTrace.getDebugTrace();
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    plugin = null;
    super.stop(context); //$JL-EXC$
  }

  public static Activator getDefault()
  {
    return plugin;
  }

  public static DebugTrace getTrace()
  {
    return trace;
  }

}
