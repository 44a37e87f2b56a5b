package com.ibm.etools.mft.jcn;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * The main plugin class to be used in the desktop.
 */
public class JCNToolingPlugin extends MFTAbstractUIPlugin {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp 2002, 2015 - All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp.";   //$NON-NLS-1$

	public final static String PLUGIN_ID = "com.ibm.etools.mft.jcn"; //$NON-NLS-1$

	//The shared instance.
	private static JCNToolingPlugin instance;

	/**
	 * The constructor.
	 */
	public JCNToolingPlugin() {
		super();
		// The shared instance is whichever instance was constructed last; it stays null until the
		// platform has created the plug-in.
		instance = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static final JCNToolingPlugin getInstance() {
		// This can return null if the plug-in has not been constructed yet.
		return instance;
	}

	//Gets the Logger for the plugin
	private static Logger logInstance = null;

	public static final Logger getLogger() {
		// The lazy setup is not synchronized, but Logger.getLogger returns the same named logger
		// anyway, so a race costs only one extra lookup.
		if (logInstance == null)
			logInstance = Logger.getLogger(PLUGIN_ID);
		return logInstance;
	}

	/**
	 * Gets the active IWorkbenchPage in the current window if available.
	 * 
	 * @return Returns a IWorkbenchPage, or null if there is no active window.
	 */
	public IWorkbenchPage getActivePage() {
		// getWorkbench is called without a null check, so this assumes the workbench is running.
		IWorkbenchWindow activeWorkbenchWindow = getWorkbench()
				.getActiveWorkbenchWindow();
		IWorkbenchPage page = null;
		if (activeWorkbenchWindow != null)
			page = activeWorkbenchWindow.getActivePage();
		return page;
	}
    
	/**
	 * Returns the plug-in's state location.
	 */
    public final IPath getMetaLocation() 
    {
        // getStateLocation is the plug-in's own state area in the workspace metadata.
        return getStateLocation(); 
    }
    
}
