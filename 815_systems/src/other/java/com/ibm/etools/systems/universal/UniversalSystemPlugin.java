package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.core.SystemBasePlugin;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Plugin class for the Universal framework; holds its own resource bundle.
 */
public class UniversalSystemPlugin extends SystemBasePlugin 
{

	
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	private static UniversalSystemPlugin inst;
	private static ResourceBundle resourceBundle = null;
	public static final String HELPPREFIX = "com.ibm.etools.systems.universal."; //$NON-NLS-1$
    
	
	
	 /**
	 * The real constructor--only called as the plugin is loaded. 
	 */
	public UniversalSystemPlugin(IPluginDescriptor pd)	
	{
		super(pd, "UniversalSystemPlugin", false); //$NON-NLS-1$
		// Only the first constructed instance becomes the default, while each construction
		// replaces the shared bundle.
		if (inst==null)
		  inst = this;    
		// getString and getResourceBundle both read this bundle, which is null until a plugin
		// instance has been constructed.
		resourceBundle = SystemBasePlugin.loadResourceBundle(pd, "UniversalSystemResources"); //$NON-NLS-1$		
	}
	

	public static UniversalSystemPlugin getDefault() 
	{
		return inst;
	}
	
	public static String getString(String key)
	{
		return SystemBasePlugin.getString(resourceBundle, key);
	}
	
     public static ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

	/**
	 * Initialize a preference store with default preference values 
	 * for this plug-in.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store)
	{
		super.initializeDefaultPreferences(store);
	}
	
	/**
	 * No images are registered; only the icon path is looked up.
	 */
	protected void initializeImageRegistry()
	{
		SystemBasePlugin.getIconPath();
	}
	
	
	    /**
	     * Starts up this plug-in.
	     *
	     * @throws CoreException if this method fails to start up completely
	     */
	    public void startup() throws CoreException {
	        super.startup();
	        Platform.getAdapterManager();
	    }
	
	    public void shutdown() throws CoreException {
	        super.shutdown();
	    }
	
	/**
	 * Helper method: loads the named resource bundle, first from the class path,
	 *  then from the plugin's install directory.
	 */
	protected static final ResourceBundle loadMyResourceBundle(IPluginDescriptor pd, String packageName, String bundleName) 
	{
		// For example, package "a.b" and bundle "Res" give the class-path name "a.b.Res".
		String pathName = packageName+"."+bundleName;
		ResourceBundle rb = null;
		boolean success = false;
		try 
		{
			// This is the class-path lookup. If it succeeds, the install directory is never read.
			rb = ResourceBundle.getBundle(pathName);
			success = true;
		} 
		catch (Exception e) 
		{
			logDebugMessage("UniversalSystemPlugin", "First try for resource bundle "+pathName + " not successful");
			e.printStackTrace();
		}
		
		// try 2nd bundle in second location
		if (!success)
		{
			try
			{
				
				URL baseUrl  = pd. getInstallURL();
				String base = baseUrl.getFile();
				// The install URL's file part is used as a directory prefix, with
				// "bundleName.properties" appended directly to it.
				String fileName = base + bundleName+".properties";		
				logDebugMessage("UniversalSystemPlugin", "Trying this now: "+fileName);			
				File file = new File(fileName);
		    	rb = new PropertyResourceBundle(new FileInputStream(file));
				success = true;		    			
			}
			catch (Exception e)
			{
				logDebugMessage("UniversalSystemPlugin", "Second and final try for resource bundle "+bundleName + " not successful!");
				e.printStackTrace();
				
			}
		}
		
		// If both attempts fail, a message box is shown and null is returned, so callers receive a
		// null bundle.
		if (!success)
		{
			MessageBox mb = new MessageBox(null);
			mb.setText("Unexcepted Error");
			mb.setMessage("Unable to load resource file "+pathName+".properties");
			mb.open();			
		}
		return rb;
	}

}
