/*
 * Acts as the plug-in's shared singleton: the constructor records the instance, and start() loads
 * the resource bundle, opens a trace file in the state location and then calls startup() to
 * initialize the EMF and model packages. Static helpers route through that instance:
 * getResourceString and the getString overloads fall back to the key itself when no bundle or
 * entry exists. trace, flushTrace and printStackTrace write to the log file opened in start.
 * logError and getImage use the bundle for the platform log and for icon URLs.
 */
package com.ibm.etools.rad;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.rad.common.util.DebugUtil;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.impl.ModelPackageGenImpl;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class RADPlugin extends AbstractUIPlugin {
  public static final String copyright =
    "(c) Copyright Acme Vendor 2002.";

  /**
   * Single shared instance set by the constructor; getDefault and getPlugin both return it, so it
   * stays null until the platform constructs the plug-in.
   */
  protected static RADPlugin _plugin;
  private ResourceBundle resourceBundle;
   /**
    * Static trace writer opened in start; trace, flushTrace and printStackTrace write to it and
    * flush at once, so they rely on start having opened it.
    */
   private static PrintWriter _logFile;

  protected ModelPackage modelPackage;
  /**
   * The constructor. 
   */
  public RADPlugin() {
    super();
    _plugin = this;
  }

  /**
   * Reads the resource bundle, opens the trace log and initializes the EMF and model packages.
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    try {
      // A missing bundle is recorded as null rather than failing start; getResourceString then
      // hands keys back unchanged.
      resourceBundle = Platform.getResourceBundle(getBundle());
    } catch (MissingResourceException e) {
      resourceBundle = null;
    }

    try{
        // Opens utillog.log in the state location; FileWriter without append truncates earlier
        // contents, and any failure is only printed, so startup still runs.
        _logFile = new PrintWriter(new BufferedWriter(
          new FileWriter(getStateLocation().toOSString()+"\\utillog.log")));
      _logFile.println("In Plugin "+getStateLocation().toOSString());
      _logFile.flush();
    }catch(Exception e){
      e.printStackTrace();
    }
    startup();
  }

  /**
   * Returns the shared instance.
   */
  public static RADPlugin getDefault() {
    return _plugin;
  }

  /**
   * Initializes the EMF and model packages.
   */
  public void startup() throws CoreException {
    Init.init();
	RDBSchemaPackageImpl.init();
    ModelPackageGenImpl.init();

  }
  /**
   * Returns the workspace instance.
   */
  public static IWorkspace getWorkspace() {
    return ResourcesPlugin.getWorkspace();
  }

  static public String getResourceString(String key) {
    ResourceBundle bundle = getDefault().getResourceBundle();
    try {
      // Example: with no bundle, or no entry for "menu.open", the call returns "menu.open" itself
      // rather than failing.
      return (bundle != null)
        ? bundle.getString(key)
        : key;
    } catch (MissingResourceException e) {
      return key;
    }
  }
  /**
   * Returns the plugin's resource bundle,
   */
  public ResourceBundle getResourceBundle() {
    return resourceBundle;
  }

      public ModelPackage getModelPackage() {
          return (ModelPackage) modelPackage;
      }

      public ModelFactory getModelFactory() {
          return (ModelFactory) ((RefPackage) modelPackage).getFactory();
      }
          
  /**
   * Returns the shared instance.
   */
  public static RADPlugin getPlugin() {
    return _plugin;
  }

  public Object getImage(String key) {
    try {
      // Builds a URL for icons/<key>.gif relative to the bundle root, e.g. key "save" gives
      // .../icons/save.gif; the file's existence is not checked, and only a malformed URL yields
      // null.
      return new URL(getBundle().getEntry("/"), "icons/" + key + ".gif");
    }
    catch (MalformedURLException e) {
      DebugUtil.printLine("Failed to load image for '" + key + "'");
    }
    return null;
  }


  public void logError(String message) {
    // Uses ERROR both as severity and as status code, with the bundle's symbolic name as plug-in
    // id and no exception attached.
    getLog().log(new Status(Status.ERROR, getBundle().getSymbolicName(), Status.ERROR, message, null));
  }

  public String getString(String key) {
    return getResourceString(key);
  }

  public String getString(String key, Object arg) {
    // The looked-up text is used as a MessageFormat pattern, e.g. "Open {0}" with arg "A" gives
    // "Open A"; a missing key becomes the pattern itself.
    return MessageFormat.format(getString(key), arg);
  }

  public String getString(String key, Object arg1, Object arg2) {
    return MessageFormat.format(getString(key), arg1, arg2);
  }

  public String getString(String key, Object arg1, Object arg2, Object arg3) {
    return MessageFormat.format(getString(key), arg1, arg2, arg3);
  }

  public static void trace(String msg){
    _logFile.println(msg);
    _logFile.flush();
  }

  public static void flushTrace(){
    _logFile.flush();
  }

  public static void printStackTrace(Exception e){
    e.printStackTrace(_logFile);
    _logFile.flush();
  }

  

}
