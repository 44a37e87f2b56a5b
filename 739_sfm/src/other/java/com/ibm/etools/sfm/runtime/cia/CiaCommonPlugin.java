package com.ibm.etools.sfm.runtime.cia;

import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop
 */
 
public class CiaCommonPlugin  extends AbstractUIPlugin {
 	public static final String copyright = 
  	"Licensed Materials - Property of Northwind Systems Ltd. " +
   	"AIMCSFM00 " +
   	"(C) Copyright Northwind Systems Ltd. 2005 All Rights Reserved. " +
  	"US Government Users Restricted Rights - " +
  	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
  	"Contract with Northwind Systems Ltd.";
 	
 	//The shared instance.
 	private static CiaCommonPlugin plugin;
 	//Resource bundle.
 	private ResourceBundle resourceBundle;


/**
 * The constructor.
 */
public CiaCommonPlugin() {
  super();
  // The last instance constructed becomes the shared instance that getDefault returns.
  plugin = this;
  try {
   resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.runtime.cia.ciamessages");
  } catch (MissingResourceException x) {
   // A missing message bundle is tolerated; lookups then return the key itself.
   resourceBundle = null;
  }
 }

 
 /**
  * This method is called upon plug-in activation
  */
 public void start(BundleContext context) throws Exception {
  super.start(context);
 }

 /**
  * This method is called when the plug-in is stopped
  */
 public void stop(BundleContext context) throws Exception {
  super.stop(context);
 }



 /**
  * Returns the shared instance.
  */
 public static CiaCommonPlugin getDefault() {
  return plugin;
 }


 
 public static URL getTemplate(String path) {
  URL url = null;
  
  try {
  
   // Relative paths without the templates prefix are resolved under the bundle's templates folder.
   if(!path.startsWith("templates")) {
    path = "templates/" + path;
   }
   
   // Any failure, such as a missing bundle root entry, is swallowed and yields null.
   url = new URL(getDefault().getBundle().getEntry("/"), path);
  } catch(Exception e) {
   //Do nothing
  }
  
  return url;
 }
 

 
 /**
  * Returns the string from the plugin's resource bundle,
  * or 'key' if not found.
  */
 public static String getResourceString(String key) {
  ResourceBundle bundle = CiaCommonPlugin.getDefault().getResourceBundle();
  try {
   
   return (bundle != null ? bundle.getString(key) : key);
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



 public static String getString(String key) {
  return getResourceString(key);
 }


 public static String getString(String key, Object arg1) {
  return getString(key, new Object[] { arg1 });
 }


 public static String getString(String key, Object arg1, Object arg2) {
  return getString(key, new Object[] { arg1, arg2 });
 }


 public static String getString(String key, Object[] args) {
  // The key text is used as the pattern when no message is found, so arguments still format into
  // it.
  MessageFormat formatter = new MessageFormat(getResourceString(key));
  return formatter.format(args);
 }

}
