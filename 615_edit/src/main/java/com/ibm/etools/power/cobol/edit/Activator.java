/*
 * Plug-in activator that keeps the running instance in a static field, which start sets and stop
 * clears. It registers three action icons in the image registry, each keyed by its relative path,
 * and offers static helpers that write debug, warning and error statuses to the plug-in log.
 * Logging calls made before start or after stop are dropped, because every helper goes through
 * log, which checks the static instance.
 */
package com.ibm.etools.power.cobol.edit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends SystemBasePlugin {
	
	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.power.cobol.edit"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	
    // icon paths
 	public final static String ICON_RELATIVE_PATH_FULL = "icons/full/"; //$NON-NLS-1$
       
    /**
     * Folder constants are built by concatenation, so ICON_RELATIVE_PATH_OBJ16 resolves to
     * "icons/full/obj16/".
     */
    public static final String ICON_RELATIVE_PATH_OBJ16 = ICON_RELATIVE_PATH_FULL + "obj16/"; //$NON-NLS-1$
    public static final String ICON_RELATIVE_PATH_ELCL16 = ICON_RELATIVE_PATH_FULL + "elcl16/"; //$NON-NLS-1$
    public static final String ICON_RELATIVE_PATH_WIZBAN = ICON_RELATIVE_PATH_FULL + "wizban/"; //$NON-NLS-1$
    public static final String ICON_EXT = ".gif"; //$NON-NLS-1$
	
	public static final String ICON_NFS_ACTION_REFRESH_ROOT = ICON_RELATIVE_PATH_ELCL16 + "refresh"; //$NON-NLS-1$
	/**
	 * Resolves to "icons/full/elcl16/refresh.gif"; the root without an extension is kept as its
	 * own constant.
	 */
	public static final String ICON_NFS_ACTION_REFRESH = ICON_NFS_ACTION_REFRESH_ROOT + ICON_EXT;
	public static final String ICON_ACTION_SORT = ICON_RELATIVE_PATH_ELCL16 + "alphab_sort_co" + ICON_EXT; //$NON-NLS-1$
    public static final String ICON_ACTION_PROCEDURE = ICON_RELATIVE_PATH_ELCL16 + "procedure" + ICON_EXT;
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after super.start returns, so getDefault returns null
		// until startup completes.
		plugin = this;
		
	}

	/*
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before super.stop, so log calls made during or after shutdown
		// are dropped.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	/*
	* @see AbstractUIPlugin#initializeImageRegistry()
	*/      
	protected void initializeImageRegistry() 
	{

        // The key and the path are the same constant, so callers fetch the image with
        // getImageDescriptor and that constant.
        putImageInRegistry(ICON_NFS_ACTION_REFRESH, ICON_NFS_ACTION_REFRESH);  
        
        putImageInRegistry(ICON_ACTION_SORT, ICON_ACTION_SORT);  
        putImageInRegistry(ICON_ACTION_PROCEDURE, ICON_ACTION_PROCEDURE);
	}    
	
	
	
	/**
	 * Fixed at false with no setter in this class, so logDebug writes nothing.
	 */
	private static boolean logDebug = false;
	// log a debugging message
	public static void logDebug(String string, Throwable fault) {
		if (logDebug) log(new Status(IStatus.INFO, PLUGIN_ID, Status.OK, string, fault));
	}
	// log a warning
    public static void logWarning(String msg) {
        logWarning(msg, null);
    }

    public static void logWarning(String string, Throwable fault) {
        log(new Status(IStatus.WARNING, PLUGIN_ID, Status.OK, string, fault));
    }

    public static void logError(String msg) {
        logError(msg, null);
    }

    public static void logError(String string, Throwable fault) {
        log(new Status(IStatus.ERROR, PLUGIN_ID, Status.OK, string, fault));
    }

    /**
     * All logging ends here, and statuses are discarded while the instance is null.
     */
    private static void log(IStatus status) {
        if (plugin != null)
            plugin.getLog().log(status);
    }
}
