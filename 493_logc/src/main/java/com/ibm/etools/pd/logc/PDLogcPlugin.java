package com.ibm.etools.pd.logc;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Platform plug-in
 *  
 */
public class PDLogcPlugin extends Plugin
{    
    /**
     * The instance of this plug-in
     */
    private static PDLogcPlugin instance;
	
    /**
     * Resource bundle for this plug-in
     */
    private static ResourceBundle fResourceBundle;
    
    /**
     * The plug-in id
     */
    public static final String PLUGIN_ID = "com.ibm.etools.pd.logc"; //$NON-NLS-1$
    
	/**
	 * Default constructor
	 */
	public PDLogcPlugin()
	{
	    super();
	    // Only the first instance is kept, so getDefault keeps returning it even if the class is
	    // constructed again.
	    if(instance == null) {
	        instance = this;
	    }
	}
	
    /**
     * Returns the instance of this plug-in
     * 
     * @return The instance of this plug-in
     */
    public static PDLogcPlugin getDefault()
    {
        return instance;
    }
	
    /**
     * Returns the plug-in id
     * 
     * @return The plug-in id
     */
    public static String getPluginId()
    {
    	return PLUGIN_ID;
    }
    
    /**
     * Returns the resource bundle for this plug-in
     * 
     * @return The resource bundle for this plug-in
     */
    public ResourceBundle getResourceBundle()
    {
    	if(fResourceBundle == null) {
    		try {
				// The bundle is looked up once and cached statically; a failed lookup leaves it
				// null, so the next call tries again.
				fResourceBundle = Platform.getResourceBundle(Platform.getBundle(PLUGIN_ID));
			} catch(Exception e){
				fResourceBundle = null;
			}
    	}
    	
    	return fResourceBundle;
    }
    
    /**
     * Returns the string from the plug-in's resource bundle, or 'key' if not found.
     * 
     * @param key A resource key
     * @return The resource string
     */
    public static String getResourceString(String key)
    {
    	try {
			// Any failure, including no plug-in instance or no bundle, falls back to returning the
			// key itself.
			return getDefault().getResourceBundle().getString(key);
		} catch(Exception e) {
			return key;
		}
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        super.stop(context);
        savePluginPreferences();
        
        /* reset the resource bundle */
        fResourceBundle = null;
    }
}
