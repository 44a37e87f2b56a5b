/*
 * Acts as the bundle's activator and shared singleton. The constructor publishes the instance
 * through getDefault, and start registers a Logger so debug options for this bundle reach it. stop
 * logs, shuts down the superclass and then clears the instance. Image descriptors are resolved
 * against this bundle's ID.
 */
package com.ibm.etools.portal.server.ui.v95.was85;

import com.ibm.etools.portal.server.ui.v95.was85.internal.util.trace.Logger;

import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WpsUiV95Was85Plugin extends AbstractUIPlugin {
  private static WpsUiV95Was85Plugin plugin;

  public static final String PLUGIN_ID = "com.ibm.etools.portal.server.ui.v95.was85";

  public WpsUiV95Was85Plugin() {
    plugin = this;
  }

  public void start(BundleContext context) throws Exception {
    super.start(context);

    // register logging
    Hashtable<String,String> props = 
      new Hashtable<String,String>(4);
    // The listener.symbolic.name property limits the DebugOptionsListener to option changes of the
    // bundle named by PLUGIN_ID.
    props.put("listener.symbolic.name", PLUGIN_ID);
    context.registerService(DebugOptionsListener.class.getName(), new Logger(), props);

    if (Logger.INFO)
      Logger.println("/debug/info", this, "start()", 
        "Initializing the plugin: " + PLUGIN_ID);
  }

  public void stop(BundleContext context) throws Exception {
    if (Logger.INFO)
      Logger.println("/debug/info", this, "stop()", 
        "Shutting down the plugin: " + PLUGIN_ID);

    super.stop(context);

    if (Logger.INFO)
      Logger.println("/debug/info", this, "stop()", 
        "Finished shutting down the plugin: " + PLUGIN_ID);

    // Cleared only after super.stop and the final log line, so getDefault returns null once the
    // bundle has stopped.
    plugin = null;
  }

  public static WpsUiV95Was85Plugin getDefault() {
    return plugin;
  }

  public static ImageDescriptor getImageDescriptor(String path) {

    return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
  }
}
