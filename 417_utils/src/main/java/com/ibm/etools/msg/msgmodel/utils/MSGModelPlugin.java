package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;
import org.osgi.framework.BundleContext;

/**
 * Eclipse plug-in that also serves as an EMF ResourceLocator, answering string and image lookups
 * from this bundle's resource bundle and icons folder.
 */
public class MSGModelPlugin extends Plugin implements ResourceLocator {
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.msgmodel"; //$NON-NLS-1$
	public final static String copyright = 	
		"Licensed Material - Property of Sample Vendor"
        +" 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Set by the constructor and cleared in stop, so getDefault and getPlugin return null before
	 * the framework creates the plug-in or after it stops.
	 */
	private static MSGModelPlugin instance;

	public MSGModelPlugin() {
		super();
		instance=this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	
		
	}

	
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so callers stop reaching the plug-in while its bundle is
		// shutting down.
		instance = null;
		super.stop(context);
	}
	
	public static MSGModelPlugin getDefault() {
		return instance;
	}

	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGModelPlugin.class, "WBIMessageModel");
	    
	    /**
	     * Returns the singleton instance of the MSGModelPlugin.
	     */
	    public static MSGModelPlugin getPlugin() {
	    	
    	    tc.entry("getPlugin");
    	    tc.exit("getPlugin", instance);
	        return instance;
	    }
	  
	    /**
	     * Gets the base URL for the plug-in.
	     */
	    public URL getBaseURL() {
	    	tc.entry("getBaseURL");
    		URL url = getBundle().getEntry("/"); 

    		tc.exit("getBaseURL", url);
    		return url;
	    }

	    /**
	     * @return URL of the image for the given file name
	     */
	    public Object getImage(String filename) {
	    	tc.entry("getImage", new Object[] { filename });
	        try {
	            // The base URL ends in "/" because it comes from the bundle entry "/", so "icons/"
	            // is appended straight on; for "open" this yields base + "icons/open.gif".
	            URL url = new URL(getBaseURL() + "icons/" + filename + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
	            // The stream is opened and closed at once only to prove the image exists, so a
	            // missing file fails here rather than when the URL is used later.
	            InputStream inputStream = url.openStream();
	            inputStream.close();
		    	tc.exit("getImage", url);
	            return url;
	        }
	        catch (MalformedURLException exception) {
	            WrappedException ex = new WrappedException(exception);
		    	tc.exit("getImage", ex);
		    	throw ex;
	        }
	        catch (IOException exception) {
	            MissingResourceException ex = new MissingResourceException
	              (CommonPlugin.INSTANCE.getString("_UI_StringResourceNotFound_exception", new Object[]{filename}),
	               getClass().getName(),
	               filename);
	        	tc.exit("getImage", ex);
	        	throw ex;
	        }
	    }

	    /**
	     * This method should be used to obtain <code>String</code> resources by
	     * using the resource name, looked up in the plug-in's resource bundle.
	     * 
	     * @param key
	     *            resource name
	     * @return localized <code>String</code>
	     * @exception MissingResourceException
	     *                if no value has been associated with the resource name.
	     */
	    public String getString(String key) {

	    	tc.entry("getString", new Object[] { key });
	        // Each call asks the platform for the bundle's resource bundle; an absent key throws
	        // MissingResourceException.
	        ResourceBundle bundle = Platform.getResourceBundle(getBundle());

	        String retVal = bundle.getString(key);
	    	tc.exit("getString", retVal);
	        return retVal;
	    }

	    /**
	     * This method should be used to obtain <code>String</code> resources by
	     * using the resource name. Format arguments in the string are filled in
	     * using the <code>MessageFormat.format(..)</code> method.
	     * 
	     * @param key
	     *            resource name
	     * @param substitutions
	     *            array of string substitutions
	     * @return localized <code>String</code>
	     * @exception MissingResourceException
	     *                if no value has been associated with the resource name.
	     * @exception IllegalArgumentException
	     *                if the format is incorrect
	     */
	    public String getString(String key, Object substitutions[]) {
	   
	    	tc.entry("getString", new Object[] { key, substitutions });
	        // The text is looked up first and then formatted, so a missing key fails before any
	        // substitution.
	        String retVal = MessageFormat.format(getString(key), substitutions);
	    	tc.exit("getString", retVal);
	        return retVal;
	    }

	    /**
	     * The translate flag is ignored; strings always come from the localized bundle.
	     */
	    public String getString(String key, boolean translate) {
	        return getString(key);
	    }
	    
	    public String getString(String key, Object substitutions[], boolean translate) {
	        return getString(key, substitutions);
	    }

	    
}
