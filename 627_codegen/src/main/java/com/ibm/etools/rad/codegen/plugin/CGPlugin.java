package com.ibm.etools.rad.codegen.plugin;

import com.ibm.etools.rad.codegen.GenerationRegistry;
import com.ibm.etools.rad.codegen.PlatformGenerationRegistry;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in runtime class: keeps the first created instance and the plug-in resource bundle.
 */
public class CGPlugin extends AbstractUIPlugin {

	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
		+ "(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The single instance of this plug-in runtime class.
	 */
	 private static CGPlugin instance;
	
	/** Resource bundle */
	private static ResourceBundle _resourceBundle;
	
/**
 * CGPlugin constructor.
 * 
 * @param descriptor the plug-in descriptor
 */
public CGPlugin() {
	super();
	// Only the first constructed instance becomes the shared one.
	if(instance == null) 
		instance = this;
}

public void start(BundleContext context) throws Exception {
	super.start(context);
	// Initialize the resource bundle
   try {
    	_resourceBundle = Platform.getResourceBundle(getBundle());
    }
    catch (MissingResourceException ex) {
    	// With a null bundle, getResourceString throws NullPointerException instead of returning
    	// the key.
    	_resourceBundle = null;     	
    } 	
    startup();
}
/**
 * Returns the singleton plugin.
 * 
 * @return the first created CGPlugin instance
 */
public static CGPlugin getInstance() {
	return instance;
}
/**
 * Plug-in life cycle startup method; loads the generation registry.
 * 
 * @throws CoreException
 */
public void startup() throws CoreException {
	// Loads the generator registry at startup, so extension scanning and its log entries happen
	// once, before generators are requested.
	GenerationRegistry.getInstance();	
}

   /** Returns resource bundle
    */
	public static ResourceBundle getResourceBundle() {
	  return _resourceBundle;
	}
	
	/**
	 * Returns the value of the given key in the plugin properties file.
	 * If none is found in the plugin file, returns the key itself.
	 *
	 * @param key the key for the desired string
	 * @return the string stored in the keyed property or the key
	 */
	public static String getResourceString(String key) {
	  // A missing key returns the key itself, so callers always get a non-null string.
	  try {
		return _resourceBundle.getString(key);
	  } catch (MissingResourceException e) {
		return key;
	  }
	}
	/**
	 * Formats the template with arg1 as {0}; a null argument becomes an empty string. Example:
	 * "Saved {0}" with "a" gives "Saved a".
	 */
	public static String getResourceString(String key, String arg1) {
	  try {
		String template = _resourceBundle.getString(key);	
		MessageFormat f = new MessageFormat(template);
		return f.format(new String[] {(arg1!=null)?arg1:new String()});
	  } catch (MissingResourceException e) {
		return key;
	  }			
	}
	
	/**
	 * arg1 and arg2 fill {0} and {1}; nulls become empty strings.
	 */
	public static String getResourceString(String key, String arg1, String arg2) {
	  try {
		String template = _resourceBundle.getString(key);	
		MessageFormat f = new MessageFormat(template);
		return f.format(new String[] {(arg1!=null)?arg1:new String(),(arg2!=null)?arg2:new String()});
	  } catch (MissingResourceException e) {
		return key;
	  }			
	}

	/**
	 * arg1 through arg3 fill {0} through {2}; nulls become empty strings.
	 */
	public static String getResourceString(String key, String arg1, String arg2, String arg3) {
	  try {
		String template = _resourceBundle.getString(key);	
		MessageFormat f = new MessageFormat(template);
		return f.format(new String[] {(arg1!=null)?arg1:new String(),(arg2!=null)?arg2:new String(), (arg3!=null)?arg3:new String()});
	  } catch (MissingResourceException e) {
		return key;
	  }			
	}
	
   /**
    * Every message, including purely informational ones, is logged at ERROR severity under this
    * plug-in's id.
    */
   public void logError(String aString) {
    	getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), IStatus.ERROR, aString, null));
   }   
   
	/**
	 * Creating the platform registry here scans the extension points the first time preferences
	 * are initialized.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
    	// default J2EE level is 1.2
    	store.setDefault(CGConstants.J2EE_LEVEL, "J2EE_1_2");
    	// default selected generator is the first registered platform
    	Enumeration platforms = PlatformGenerationRegistry.getInstance().getAllPlatforms();
    	// The order of Hashtable keys is unspecified, so the "first" platform chosen as the
    	// default is arbitrary. With no platforms registered, no generator default is set.
    	if (platforms.hasMoreElements()) {
			store.setDefault(CGConstants.GENERATOR, (String) platforms.nextElement());
    	}
    	// default list view style is option 2
    	store.setDefault(CGConstants.LIST_VIEW, CGConstants.OPTION2);
	}	
	
}
