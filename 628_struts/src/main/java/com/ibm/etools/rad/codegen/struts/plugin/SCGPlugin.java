package com.ibm.etools.rad.codegen.struts.plugin;

import java.text.Format;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class SCGPlugin extends AbstractUIPlugin implements IStartup {

  /**
   * Copyright for the plugin.
   */
  public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
                                  "(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\n" + //$NON-NLS-1$
                                  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  private static SCGPlugin _instance; // The shared instance
  private static ResourceBundle _resourceBundle; // Resource bundle
 
  /**
   * Only the first constructed plugin becomes the shared instance. Every construction still
   * replaces the shared bundle.
   */
  public SCGPlugin() {
    super();
    if( _instance == null){
      _instance=this;
    }
  }

  public void start(BundleContext context) throws Exception {
    super.start(context);
    try {
      _resourceBundle= Platform.getResourceBundle(getBundle());
    }
    catch ( MissingResourceException e){
      // A null bundle makes getResourceString throw a NullPointerException, which is not caught,
      // rather than return the key.
      _resourceBundle = null;
    }
  }  
  
  
  /**
   * Returns the shared instance.
   */
  public static SCGPlugin getInstance() {
    return _instance;
  }

  /**
   * Returns the plugin's resource bundle.
   */
  public static ResourceBundle getResourceBundle() {
    return _resourceBundle;
  }

  /**
   * Returns the string from the plugin's resource bundle, or 'key' if not found.
   */
  public static String getResourceString(String key) {
    
    try {
      // Only a missing key falls back to the key itself.
      return _resourceBundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /**
   * Returns the formatted string from the plugin's resource bundle, or 'key' if not found.
   */
  public static String getResourceString(String key, String arg1) {
      
      String s;

      try {
        s = _resourceBundle.getString(key);
        Format formatter= new MessageFormat(s);
        Object[] args = new Object[1];
        // A null argument is formatted as an empty string instead of "null".
        args[0] = arg1 == null ? new String() : (String)arg1;
        // MessageFormat treats apostrophes in the bundle text as quote characters, so single
        // quotes in messages must be doubled.
        return formatter.format(args);
      } 
      catch (MissingResourceException e) {
        return key;
      } 
  }

  /**
   * Returns the formatted string from the plugin's resource bundle, or 'key' if not found.
   */
  public static String getResourceString(String key, String arg1, String arg2) {
      
      String s;

      try {
        s = _resourceBundle.getString(key);
        Format formatter= new MessageFormat(s);
        Object[] args = new Object[2];
        args[0] = arg1 == null ? new String() : (String)arg1;
        args[1] = arg2 == null ? new String() : (String)arg2;
        return formatter.format(args);
      } 
      catch (MissingResourceException e) {
        return key;
      } 
  }
  /**
   * Returns the formatted string from the plugin's resource bundle, or 'key' if not found.
   */
  public static String getResourceString(String key, String arg1, String arg2, String arg3) {
      
      String s;

      try {
        s = _resourceBundle.getString(key);
        Format formatter= new MessageFormat(s);
        Object[] args = new Object[3];
        args[0] = arg1 == null ? new String() : (String)arg1;
        args[1] = arg2 == null ? new String() : (String)arg2;
        args[2] = arg3 == null ? new String() : (String)arg3;
        return formatter.format(args);
      } 
      catch (MissingResourceException e) {
        return key;
      } 
  }


  public void logError(String message) {
      
      // The severity constant is also passed as the status code. The one-argument form attaches no
      // exception.
      getLog().log(new Status(Status.ERROR , 
              getBundle().getSymbolicName(),
              Status.ERROR,
              message,
              null
            ));
      
  }
  
  public void logError(String message, Throwable e) {
      
      // The exception is attached so the log keeps its stack trace.
      getLog().log(new Status(Status.ERROR , 
              getBundle().getSymbolicName(),
              Status.ERROR,
              message,
              e
            ));
      
  }
  
  /**
   * Required by IStartup; does nothing.
   */
  public void earlyStartup(){
    
  }
}
