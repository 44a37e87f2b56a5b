package com.ibm.etools.model2.webtools;

import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.model2.base.Logger;
import com.ibm.etools.model2.webtools.handles.WebToolsHandleFactory;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class.
 */
public class WebToolsPlugin extends Plugin {

  private Logger logger = null;

  private static WebToolsPlugin plugin;

  /**
   * The constructor.
   */
  public WebToolsPlugin() {
    super();
    logger = new Logger(this);
    // The shared instance is set on construction, so the static accessors below work only after
    // the plug-in is created.
    plugin = this;
  }

  /**
   * Returns the shared instance.
   */
  public static WebToolsPlugin getDefault() {
    return plugin;
  }

  public static Logger getLogger() {
    // Throws NullPointerException once stop has cleared the shared instance.
    return plugin.logger;
  }

  public static String getPluginId() {
    return plugin.getBundle().getSymbolicName();
  }
  
  /**
   * Called when the plug-in is started; registers the handle
   * factory and starts the resource change listener.
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    IHandleFactory factory = new WebToolsHandleFactory();
    // The handle factory is registered before the listener starts, so handles can be created for
    // the first deltas.
    ImagePlugin.addHandleFactory(factory);
    
    WebToolsResourceChangeListener.startup();
  }

  /**
   * Called when the plug-in is stopped.
   */
  public void stop(BundleContext context) throws Exception {
    super.stop(context);
    // getDefault returns null from here on, and getLogger and getPluginId throw.
    plugin = null;
  }
}
