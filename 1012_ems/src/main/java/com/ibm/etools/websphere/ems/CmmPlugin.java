/*
 * Acts as the plugin's single runtime instance: the constructor publishes itself in a static field
 * that every static helper reads through getDefault, and it loads the cmmTooling resource bundle
 * for string lookup. Localized strings, the message logger and icon URLs are all served from here.
 * The logger and the icons folder URL are created on first request and cached in static fields.
 * Static helpers therefore work only after the platform has constructed the plugin.
 */
package com.ibm.etools.websphere.ems;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 *
 * Represents the CMM tooling plugin.
 */

public class CmmPlugin extends AbstractUIPlugin implements IPluginHelper {
	
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private static CmmPlugin plugin;
	private ResourceBundle resourceBundle;

	protected static URL iconsFolderURL = null;
	public static final String PLUGIN_ID = "com.ibm.etools.websphere.ems";
    private static MsgLogger msgLogger;

	public CmmPlugin() {
		super(); 

		// Set before the bundle is loaded, because getResourceString and getIconsFolderURL reach
		// the bundle and install location only through this field.
		plugin = this;  

		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.websphere.ems/cmmTooling");  //$NON-NLS-1$
		} catch (MissingResourceException e) { 
			// A missing bundle leaves the field null rather than failing plugin construction.
			resourceBundle = null;  
		}   
	}  
    
	public static CmmPlugin getDefault() {
		return plugin; 
	}
	
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace(); 
	}
	
	
	/**
	 *
	 *  The following method uses the CmmPlugin cmmTooling.properties file.  
	 */
	public static String getResourceString(String key) {
		ResourceBundle resourceBundle = CmmPlugin.getDefault().getResourceBundle();
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// An unknown key is returned unchanged, so a missing entry shows its key text instead
			// of throwing.
			return key;  
		}
	}
	
	
	public ResourceBundle getResourceBundle() {
		return resourceBundle; 
	}
	
	/**
	 * Returns true when the name holds no space: "getName" gives true, "get Name" gives false, and
	 * an empty string gives true.
	 */
	public static boolean isMethodName(String methodName) {
		int index = methodName.indexOf(' ');
		
		if (index >= 0) {
			return false;
		}
		
		return true;
	}
	
	
	public static String getString(String keyValue) {
		return getResourceString(keyValue);
	}
	
	public void setMsgLoggerConfig(Hashtable configHashtable) {
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(configHashtable);  		
	}
	
	public Hashtable getMsgLoggerConfig(Plugin p) {
		return new PluginHelperImpl().getMsgLoggerConfig(p);
	}

	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}
	   
    public MsgLogger getMsgLogger(){
        // The logger is cached in a static field, so the first plugin instance that asks fixes the
        // logger for the whole class.
        if (msgLogger == null){
           msgLogger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);    
        }
        return msgLogger;    
    }
    
	public ImageDescriptor getImageDescriptor(String imageKey) {
		ImageDescriptor descriptor = null;  
		try {
			URL iconsURL = getIconsFolderURL();
			// Example: with icons folder base/icons, resolving icons/foo.gif against it replaces
			// the last segment, which gives base/icons/foo.gif for key foo.
			descriptor = 
				ImageDescriptor.createFromURL(new URL(iconsURL, "icons/"+imageKey+".gif"));  
		} catch (MalformedURLException e) {
			descriptor = null;  
		}
		return descriptor;
	}   
	
	public static URL getIconsFolderURL() {
		if (iconsFolderURL == null) {
			try {
				// Resolving icons against the bundle root entry gives the root URL plus icons. A
				// MalformedURLException leaves the field null, so the next call tries again and
				// this call returns null.
				iconsFolderURL = (new URL(((Plugin) CmmPlugin.getDefault()).getBundle().getEntry("/"),"icons"));  
			} catch (MalformedURLException e) {}
		}
		
		return iconsFolderURL;
	}

	
}
