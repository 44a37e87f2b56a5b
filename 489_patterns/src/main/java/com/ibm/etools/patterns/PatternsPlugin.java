package com.ibm.etools.patterns;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Entry point class for the patterns plugin.
 *
 */
public class PatternsPlugin extends AbstractUIPlugin {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The PatternsPlugin Id
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.patterns"; //$NON-NLS-1$
	
	/**
	 * The Patterns Nature Id
	 */
	public static final String NATURE_ID = PLUGIN_ID + ".PatternInstanceNature"; //$NON-NLS-1$
	
	/**
	 * The pattern generation dialog editor ID
	 */
	public static final String CONFIG_EDITOR_ID = PLUGIN_ID + ".editor.PatternGenerate"; //$NON-NLS-1$

	/**
     * The summary page viewer editor ID
     */
    public static final String SUMMARY_EDITOR_ID = PLUGIN_ID + ".editor.PageViewerEditor"; //$NON-NLS-1$

    /**
     * The out-of-sync marker type ID.
     */
    public static final String OUTOFSYNC_MARKER_ID = PLUGIN_ID + ".outOfSync"; //$NON-NLS-1$

    
    private static PatternsPlugin instance = null;

    
    private Logger logInstance;

	/**
	 * Singleton
	 * @return PatternsPlugin
	 */
	public static final PatternsPlugin getInstance() {
		return instance;
	}
		
	/**
	 * Default constructor
	 */
	public PatternsPlugin() {
		super();
		// getInstance returns null until the platform has constructed this plugin. Code that runs
		// earlier, such as PatternTemplateManager's initialization, depends on that having
		// happened.
		instance = this;
	}

	/**
	 * Returns the Logger instance.
	 * @return Logger
	 */
	public final Logger getLogger() {
		// The logger is created lazily and cached. Concurrent first calls may each look it up, but
		// Logger.getLogger returns the same named logger.
		if (logInstance == null) {
			logInstance = Logger.getLogger("com.ibm.etools.patterns"); //$NON-NLS-1$
		}
		return logInstance;
	}

	/**
	 * Returns the resource bundle of this plugin's bundle.
	 *
	 * @return ResourceBundle
	 */
	public final ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}

	/**
	 * Returns the shell of the active workbench window, or null if there is none.
	 * @return Shell
	 */
	public final Shell getShell() {
		// getWorkbench can fail if no workbench is running. The null checks only cover the case
		// where there is no workbench or no active window, such as when focus is outside the
		// workbench.
		IWorkbench wb = getWorkbench();
		if (wb == null) {
			return null;
		}
		IWorkbenchWindow ww = wb.getActiveWorkbenchWindow();
		if (ww == null) {
			return null;
		}
		return ww.getShell();
	}

	
	
}
