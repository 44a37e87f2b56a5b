package com.ibm.etools.mft.runtime.plugin;

import com.ibm.etools.mft.runtime.console.IConsoleHandler;
import com.ibm.etools.mft.runtime.console.TextOutputConsole;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.BundleContext;

/**
 * Main plugin class. Holds a static instance of the new class.
 */
public class MBRuntimePlugin extends Plugin {
  
  public static final String copyright = "Licensed Material - Property of Example  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * The plugin identifier for the MFT runtime plugin.
   */
  public static String _PLUGIN_ID_ = "com.ibm.etools.mft.runtime.plugin"; //$NON-NLS-1$
    
  /**
   * Static instance of the Broker Runtime plugin.
   */
  private static MBRuntimePlugin fPlugin;

  /* Console for use with the runtime plugin. Handler is a class allowing a message to be written to a console
   * window via the pipe to the console that is being written to.
   */
  private TextOutputConsole fConsole;
  

  /**
   * Default constructor. Sets up the plugin instance member.
   */
  public MBRuntimePlugin() {
    super();
    // The platform creates the plugin; the static getters work only after this constructor has
    // run, and return null before.
    fPlugin = this;
  }
 
  /**
   * Returns the shared plugin instance
   * @return MBRuntimePlugin
   */
  public static MBRuntimePlugin getInstance() {
    return fPlugin;
  }
    
  /**
   * Test to see if the default runtime code is loaded for use.
   *
   * @return A boolean value indicating that the default runtime should be launched.
   */
  public static boolean handleDefaultRuntime() {
    // Only the presence of the system property matters, not its value.
    if (System.getProperty("mbdefaultruntime.debug") != null) {  //$NON-NLS-1$
      return true;
    } 
    return false;
  }
  
  
  /**
   * Create an image descriptor for the given image path, relative to the plugin's icon directory
   *
   * @param imagePath String path name to an image file.
   *
   * @return ImageDescriptor for the image given. If none can be found, the default image descriptor is returned.
   */
  public ImageDescriptor getImageDescriptor(String imagePath) {
    try {                    
      // Paths resolve under "icons/" in the install location, so "wizban/server_wiz.gif" becomes
      // icons/wizban/server_wiz.gif.
      URL installURL = new URL(getBundle().getEntry("/"), "icons/"); //$NON-NLS-1$
      URL imageURL = new URL(installURL, imagePath);
      return ImageDescriptor.createFromURL(imageURL);             
    } catch (MalformedURLException e) {            
      // A malformed URL gives the placeholder image instead of an exception, so callers always
      // receive a descriptor.
      return ImageDescriptor.getMissingImageDescriptor();
    }
  }
    
  public static String getMsgString(String key){
    // Fails with NullPointerException if called before the plugin instance exists.
    return getInstance().getString(key);
  }

  public String getString(String key) {
    return PluginPropertiesHelper.eINSTANCE.getString(getBundle(), key);
  }

  public String getString(String key, Object[] objects){
    return PluginPropertiesHelper.eINSTANCE.getString(getBundle(),key,objects);
  }

  public String getString(String key, String param){
    return PluginPropertiesHelper.eINSTANCE.getString(getBundle(),key,param);
  }

  public String getString(String key, String param1, String param2){
    return PluginPropertiesHelper.eINSTANCE.getString(getBundle(),key,param1,param2);
  }
  
  public IStatus createErrorStatus(String msg, Throwable exception) {
    // A null message is replaced by "" so the status always carries text.
    if (msg == null) {
      msg = ""; //$NON-NLS-1$
    }
    return new Status(Status.ERROR, _PLUGIN_ID_, 0, msg, exception);
  }
  
  public void logError(String msg, Exception exc) {
    if (msg == null) {
      msg = ""; //$NON-NLS-1$
    }
    this.getLog().log(createErrorStatus(msg, exc));
  }
  
  public IStatus createWarningStatus(String msg, Exception exc) {
    if (msg == null) {
      msg = ""; //$NON-NLS-1$
    }
    
    return new Status(Status.WARNING, _PLUGIN_ID_, 0, msg, exc);
  }
  
  public void logWarning(String msg, Exception exc) {
    if (msg == null) {
      msg = ""; //$NON-NLS-1$
    }
    this.getLog().log(createWarningStatus(msg, exc));
  }
  
  public IStatus createInfoStatus(String msg) {
    if (msg == null) {
      msg = ""; //$NON-NLS-1$
    }
    // Unlike the other statuses, the code passed here is Status.INFO rather than 0.
    return new Status(Status.INFO, _PLUGIN_ID_, Status.INFO, msg, null);
  }
  
  public void logInfo(String msg) {
    if (msg == null) {
      msg = ""; //$NON-NLS-1$
    }
    this.getLog().log(createInfoStatus(msg));
  }
  
  public IStatus createOkStatus(String msg) {
    if (msg == null) {
      msg = ""; //$NON-NLS-1$
    }

    return new Status(Status.OK, _PLUGIN_ID_, 0, msg, null);
  }

  
  /**
   * Get a console handler to this console
   *
   * @return A console handler for the console associated with this runtime.
   */
  private IConsoleHandler getConsoleHandler() {
    return fConsole;
  }
  
  
  /**
   * Intercept the start of the plugin lifecycle. Do whatever initialization we need to do some console stuff.
   *
   * @param context The BundleContext for this plugin.
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    
    // The console exists only after start; getConsole returns null before then.
    fConsole = new TextOutputConsole();
  }

  /**
   * Get a console handler to this console
   *
   * @return A console handler for the console associated with this runtime.
   */
  public static IConsoleHandler getConsole() {
    return getInstance().getConsoleHandler();
  }
  
  
  /**
   * End the life of this plugin. Shut down the console.
   *
   * @param context The BundleContext for this plugin.
   */
  public void stop(BundleContext context) throws Exception {
    super.stop(context);
    
    // close console resources
    if (fConsole != null) {
      fConsole.shutdown();
    }
  }
  
  
}
