/*
 * Eclipse UI plugin that keeps a static reference to its first instance, creates the shared
 * message logger and hands it with its id to Log when constructed. Bundle start and stop are
 * routed into the older startup and shutdown hooks, which log and delegate to the superclass.
 * Static helpers use the saved instance's bundle to look up and format message strings and to
 * build image descriptors, so they need a plugin to have been constructed. It also serves the
 * logging library's helper interface and lazily loads the stored SOAP transport choice.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import com.ibm.etools.webservice.was.creation.ejb.ui.preferences.PersistentSOAPTransportContext;

public class WebServiceWasCreationEJBUIPlugin extends AbstractUIPlugin
      implements IPluginHelper {

  public static final String ID = "com.ibm.etools.webservice.was.creation.ejb.ui";
  private static WebServiceWasCreationEJBUIPlugin instance_;
  private static MsgLogger msgLogger_;

  public WebServiceWasCreationEJBUIPlugin() {
    super();

    // Only the first instance constructed is kept; since the logger field is static, later
    // instances reuse the logger already built.
    if (instance_ == null) {
      instance_ = this; // set the plugin instance to this, if null
    }

    // create the Msg Logger
    msgLogger_ = getMsgLogger();

    // Initialize the log
    Log.init(ID, msgLogger_);

  }

  public static WebServiceWasCreationEJBUIPlugin getInstance() {
    return instance_;
  }

  /*
   * @see AbstractUIPlugin#startup()
   */
   public void startup() throws CoreException {
      Log.write(this, "startup", Log.INFO, "Starting plugin");
      super.startup();
      setPreferences();
   }  

  /* Equinox 4.x calls start and stop, no longer startup and shutdown. */
  public void start(BundleContext context) throws Exception {
    // The framework start runs first, then the startup hook, which logs and applies preferences.
    super.start(context);
    startup();
  }

  public void stop(BundleContext context) throws Exception {
    // Reverse of start: the shutdown hook logs and runs before the framework stop.
    shutdown();
    super.stop(context);
  }

  /** The stored SOAP transport choice, loaded on first use (the preference page reads it). */
  private PersistentSOAPTransportContext transportContext_;

  public PersistentSOAPTransportContext getTransportContext() {
    // Created and loaded on the first call only; later calls return the same object without
    // reloading.
    if (transportContext_ == null) {
      transportContext_ = new PersistentSOAPTransportContext();
      transportContext_.load();
    }
    return transportContext_;
  }

  public void shutdown() throws CoreException {
    Log.write(this, "shutdown", Log.INFO, "Shutting down plugin");
    super.shutdown();
  }

  public void setPreferences() {
  }

  protected void initializeDefaultPreferences(IPreferenceStore store) {
  }

  public static String getMessage(String key) {
    // Looks the key up against the saved instance's bundle; the keys used in this code start with
    // '%', which marks a lookup in the plugin's translated properties.
    return Platform.getResourceString(instance_.getBundle(), key);
  }

  public static String getMessage(String key, Object[] args) {
    // The looked-up pattern is filled from args, so a pattern "Bad {0}" with args {"x"} gives "Bad
    // x".
    String pattern = getMessage(key);
    return MessageFormat.format(pattern, args);
  }

  public static ImageDescriptor getImageDescriptor(String key) {
    try {
      // The key is a path relative to the bundle root, such as "icons/a.gif"; a malformed result
      // yields null rather than an exception.
      URL pluginRoot = instance_.getBundle().getEntry("/");
      URL fullPathString = new URL(pluginRoot, key);
      return ImageDescriptor.createFromURL(fullPathString);
    }
    catch (MalformedURLException e) {
      return null;
    }
  }

  // Start com.ibm.etools.logging.util.IPluginHelper interface
  public void setMsgLoggerConfig(Hashtable msgLoggerConfig) {
     ((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(msgLoggerConfig); 
  }

  public Hashtable getMsgLoggerConfig(Plugin plugin) {
     // A new helper is built on each call and reads the logging configuration for the given
     // plugin.
     return new PluginHelperImpl().getMsgLoggerConfig(plugin); 
  }
  
  public Hashtable getMsgLoggerConfig() {
     return getMsgLoggerConfig(this); 
  }
  
  public MsgLogger getMsgLogger() {

    // Builds the logger once, under the name the helper derives for this plugin; the static field
    // means every instance and Log share it.
    if (msgLogger_ == null) {
        AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
        String name =
                new PluginHelperImpl().getMsgLoggerName(
                        this);
        msgLogger_ =
                (MsgLogger) factory.getLogger(
                        name,
                        this);

    }

    return msgLogger_;
  }
  // End com.ibm.etools.logging.util.IPluginHelper interface

  public String getPluginStateLocation() {
      // Ends with a separator so callers can append a file name directly.
      return getStateLocation().addTrailingSeparator().toOSString();
  }
  
  public String getPluginInstallLocation() {
      String stringLocation = null;
      // Resolves the bundle root URL to a local one and returns its file part; any exception gives
      // null.
      try {
        // convert the "plugin:/" URL
        stringLocation = Platform.resolve(getBundle().getEntry("/")).getFile();
      }
      catch (Exception pie) {
         stringLocation = null;
      }
      return stringLocation;
  }

}
