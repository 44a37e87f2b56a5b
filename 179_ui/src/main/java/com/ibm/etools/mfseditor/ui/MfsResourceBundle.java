package com.ibm.etools.mfseditor.ui;

import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.util.DebugUtil;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Convenience class to enable bundles local to a project to override the default
 * plugin resource bundle.
 */
public final class MfsResourceBundle {
	
	/**
	 * The resource bundle associated with the MFS UI plugin.
	 */
	protected ResourceBundle mfsResourceBundle;
	
	/**
	 * The resource bundle consulted first in getString operations.
	 */
	protected ResourceBundle editorResourceBundle;
	
	/**
	 * Default constructor.
	 */
	public MfsResourceBundle() {
		mfsResourceBundle = MfsUiPlugin.getInstance().getResourceBundle();
	}
	
	/**
	 * Creates the resource bundle (by invoking the default constructor) 
	 * using the specified bundle to be used first in getString operations.
	 * 
	 * @param resourceBundle the bundle to be used for getString operations.
	 */
	public MfsResourceBundle(ResourceBundle resourceBundle) {
		this();
		
		editorResourceBundle = resourceBundle;
	}
	
	/**
	 * Uses the specified bundle (if present) or the 
	 * default plugin resource bundle in order to obtain the requested string.
	 * If the provided key was invalid or there was an error in retrieving the key, 
	 * ** key ** will be returned
	 * @param key the key to search for
	 * @return the string corresponding to the specified key
	 */
	public String getString(String key) {
		// The editor bundle is tried first and the plugin bundle second. Any lookup failure is
		// swallowed and counts as not found.
		String value = null;
		
		if (editorResourceBundle != null) {	
			try {
				value = editorResourceBundle.getString(key);
			} catch (Exception e) {}
		}
		
		if (value == null) {
			try{
				value = mfsResourceBundle.getString(key);
			}
			catch(Exception ex){}
		}
		
		// A missing key shows up as "** key **", so gaps are visible in the UI without throwing.
		return (value == null) ? "** " + key + " **" : value; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Uses the specified bundle (if present) or the 
	 * default plugin resource bundle in order to obtain the requested string.
	 * Parameters of the form '{#}' will be replaced with appropriate
	 * parameter passed in.
	 * 
	 * If the provided key was invalid or there was an error in retrieving the key, 
	 * ** key ** will be returned
	 * @param key the key to search for
	 * @return the string corresponding to the specified key
	 */
	public String getString(String key, String param1) {
		return getString(key, new String[] {param1});
	}
	
	/**
	 * Uses the specified bundle (if present) or the 
	 * default plugin resource bundle in order to obtain the requested string.
	 * Parameters of the form '{#}' will be replaced with appropriate
	 * parameter passed in.
	 * 
	 * If the provided key was invalid or there was an error in retrieving the key, 
	 * ** key ** will be returned
	 * @param key the key to search for
	 * @return the string corresponding to the specified key
	 */		
	public String getString(String key, String param1, String param2) {
		return getString(key, new String[] {param1, param2});
	}
	
	/**
	 * Uses the specified bundle (if present) or the 
	 * default plugin resource bundle in order to obtain the requested string.
	 * Parameters of the form '{#}' will be replaced with appropriate
	 * parameter passed in.
	 * 
	 * If the provided key was invalid or there was an error in retrieving the key, 
	 * ** key ** will be returned
	 * @param key the key to search for
	 * @return the string corresponding to the specified key
	 */	
	public String getString(String key, String param1, String param2, String param3) {
		return getString(key, new String[] {param1, param2, param3});
	}
	
	/**
	 * Uses the specified bundle (if present) or the 
	 * default plugin resource bundle in order to obtain the requested string.
	 * Parameters of the form '{#}' will be replaced with appropriate
	 * parameter passed in.
	 * 
	 * If the provided key was invalid or there was an error in retrieving the key, 
	 * ** key ** will be returned
	 * @param key the key to search for
	 * @return the string corresponding to the specified key
	 */	
	public String getString(String key, String param1, String param2, String param3, String param4) {
		return getString(key, new String[] {param1, param2, param3, param4});
	}
	
	/**
	 * Uses the specified bundle (if present) or the 
	 * default plugin resource bundle in order to obtain the requested string.
	 * Parameters of the form '{#}' will be replaced with appropriate
	 * parameter passed in.
	 * 
	 * If the provided key was invalid or there was an error in retrieving the key, 
	 * ** key ** will be returned
	 * @param key the key to search for
	 * @return the string corresponding to the specified key
	 */		
	public String getString(String key, String[] params) {
		// getString never returns null, so a missing key is still passed through MessageFormat.
		// Any formatting error is logged and the unformatted text is returned.
		String value = getString(key);
			
		if (value != null) {
			try{
				value = MessageFormat.format(value, (Object[])params);
			}
			catch(Exception ex) {
				DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught! ", ex); //$NON-NLS-1$
			}
		}

		return (value == null) ? "** " + key + " **" : value; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
