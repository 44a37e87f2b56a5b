package com.ibm.etools.portal.runtime.core.internal;

import com.ibm.etools.portal.runtime.core.internal.indexing.IWPSClasspathIndexHelper;
import com.ibm.etools.portal.runtime.core.internal.indexing.WPSClasspathIndexHelper;
import com.ibm.etools.portal.runtime.core.internal.util.trace.Logger;

import java.text.MessageFormat;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.osgi.framework.BundleContext;

/**
 * WPS runtime plugin main class.
 */
public class WPSRuntimePlugin extends Plugin  {
    /**
     * Plugin Id.
     */     
    public static final String PLUGIN_ID = "com.ibm.etools.portal.runtime.core"; //$NON-NLS-1$
    /**
     * Plugin instance.
     */
    private static WPSRuntimePlugin singleton;

    protected IWPSClasspathIndexHelper wpsIndexHelper;

    /**
     * Constructor.
     */
    public WPSRuntimePlugin() {
        super();
        // The static instance is set on construction, so getInstance() returns null before the
        // framework creates the plugin.
        singleton = this;
    }

	/**
	 * Starts the bundle.  Registers an instance of the
	 * @see com.ibm.etools.portal.runtime.core.internal.util.trace.Logger class 
	 * as a OSGI service.
	 * 
	 * @param context The bundle context.
	 * @throws Exception Thrown if anything goes wrong.
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// super.start must run first so the bundle context is set up before services are
		// registered.
		super.start(context);
		// setup the OSGI service registry information
		Hashtable props = new Hashtable(4);
		props.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		// The Logger is registered as a DebugOptionsListener under this bundle's symbolic name, so
		// debug option changes for this plugin reach it.
		context.registerService(DebugOptionsListener.class.getName(), new Logger(), props);
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "start()", "Initializing the plugin: " +  PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

    /**
     * Gets the plugin instance.
     * 
     * @return WPSRuntimePlugin
     * The plugin instance.
     */
    public static WPSRuntimePlugin getInstance() {
        return singleton;
    }

    /**
     * Gets a resource string using a resource key.
     * 
     * @param key
     * The resource key.
     * @return String
     * The resource string.
     */    
    public static String getResource(String key) {
        try {
            return Platform.getResourceString(getInstance().getBundle(),
                    key);
        } catch (Exception e) {
            // Any failure in the lookup, including a missing bundle or no plugin instance yet,
            // falls back to the key itself, so callers always get a non-null string to show.
            return key;
        }
    }

    /**
     * Gets a resource string using a resource key.
     * 
     * @param key
     * The resource key.
     * @param arguments
     * The arguments.
     * @return String
     * The resource string.
     */    
    public static String getResource(String key, Object[] arguments) {
        try {
            String text = getResource(key);
            return MessageFormat.format(text, arguments);
        } catch (Exception e) {
            // If the text is not a valid MessageFormat pattern, the raw key is returned rather
            // than the unformatted text.
            return key;
        }
    }    
    
    /**
     * Gets a resource string using a resource key.
     *
     * @param key
     * The resource key.
     * @param argument
     * String argument.
     * @return String
     * The resource string.
     */
    public static String getResource(String key, String argument) {
    	return getResource(key, new String[] { argument });
    }
    
    public IWPSClasspathIndexHelper getClasspathIndexHelper() {
    	// The helper is created lazily on first use; this check is not synchronized, so concurrent
    	// first calls may each create one.
    	if (wpsIndexHelper == null) {
    		wpsIndexHelper = new WPSClasspathIndexHelper();
    	}
    	
    	return wpsIndexHelper;
    	
    }
    
    public static void log(Throwable t, String msg) {
    	// Every message logged here is recorded with ERROR severity under this plugin's id.
    	log(new Status(IStatus.ERROR, PLUGIN_ID, msg, t));
    }
    
    private static void log(IStatus status) {
    	getInstance().getLog().log(status);
    }
}
