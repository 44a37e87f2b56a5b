package com.ibm.etools.sfm.runtime.ciaz;

import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class CiazPlugin extends AbstractUIPlugin{
    /**{@code copyright} string.*/
  	public static final String copyright =
          "Licensed Materials - Property of Example AIMCSFM00 (C) Copyright Example Corp. 2005, 2006 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  	
  //The shared instance.
  private static CiazPlugin plugin;
  
  //Resource bundle.
  private ResourceBundle resourceBundle;
    
  public CiazPlugin() {
  	super();
    // The shared instance is set in the constructor, so getDefault returns null until the plug-in
    // is created, and every static helper depends on it.
    plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.runtime.ciaz.ciazmessages"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// A missing bundle is stored as null; getResourceString then returns keys unchanged
			// instead of failing.
			resourceBundle = null;
		}
  }
  /**
   * This method is called upon plug-in activation
   */
  @Override
  public void start(BundleContext context) throws Exception {
    super.start(context);    
    
  }

  /**
   * This method is called when the plug-in is stopped
   */
  @Override
  public void stop(BundleContext context) throws Exception {
    super.stop(context);

  }
  
  /**
   * Returns the shared instance.
   */
  public static CiazPlugin getDefault() {
    return plugin;
  }
  
  /**
   * Returns the template location for the specified template.
   *
   * @param	template	template.
   * 
   * @return URL
   */
  public static URL getTemplate(
    String template) {
  
    URL url = null;
    
    try {        
    	// Names that do not already start with "templates" are resolved under the bundle's
    	// templates folder.
    	if (!template.startsWith("templates")) { //$NON-NLS-1$
            template = "templates/" + template; //$NON-NLS-1$
        }
    	// Any failure, including a missing bundle root, is swallowed and the method returns null.
    	url = new URL(getDefault().getBundle().getEntry("/"), template); //$NON-NLS-1$
    } catch (Exception e) {
      // ignore.
    }
   
	return url;
  }

  /**
   * Use the loaded resource bundle to map the key to the corresponding
   * translatable text. If the bundle is null or lacks the key, the key
   * itself is returned.
   */
  public static String getResourceString(String string) {
  	ResourceBundle bundle = CiazPlugin.getDefault().getResourceBundle();
    try {
      return (bundle != null) ? bundle.getString(string) : string;
    } catch (MissingResourceException e) {
      return string;
    }
  }
  
  /**
   * Returns the plugin resource bundle.
   */
  public ResourceBundle getResourceBundle() {
    return resourceBundle;
  }
  
  public static String getString(final String key) {
    return getResourceString(key);
  }

  public static String getString(final String key, Object rep1) {
    Object[] reps = new Object[1];
    reps[0] = rep1;
    return getString(key, reps);
  }

  public static String getString(final String key, Object rep1, Object rep2) {
    Object[] reps = new Object[2];
    reps[0] = rep1;
    reps[1] = rep2;
    return getString(key, reps);
  }

  public static String getString(final String key, Object[] reps) {
    // The resolved text is used as a MessageFormat pattern, so a single quote in it must be
    // doubled to print, and {0}, {1} are filled from reps.
    MessageFormat text = new MessageFormat(getResourceString(key));
    return text.format(reps);
  }
}
