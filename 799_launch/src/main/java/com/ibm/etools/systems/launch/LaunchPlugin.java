package com.ibm.etools.systems.launch;

import com.ibm.etools.systems.core.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;

import java.util.HashMap;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.BundleContext;

public class LaunchPlugin extends SystemBasePlugin
{
    public static final String copyright = "(c) Copyright IBM Corporation 2004.";
    
	//The shared instance.
	private static LaunchPlugin plugin;
	//Resource bundles.
	private static ResourceBundle stringsResourceBundle = null;
	private static ResourceBundle messagesResourceBundle = null;
	// Contains all of the images for this plugin
	private static ImageRegistry imageRegistry;
	// Contains all of the image descriptors for this plugin
	private static HashMap imageDescriptors;
	//The id of this plugin
	public static final String PLUGIN_ID = "com.ibm.etools.systems.launch";

	public static final String HELPPREFIX = PLUGIN_ID + ".";

	// Debugging tracing/error flag (passed in .options file)
	private static final String TRACING = "/debug/tracing"; //$NON-NLS-1$
	private static final String ERROR_LOGGING = "/debug/error"; //$NON-NLS-1$

	// Name of the file containing plugin strings (without file type extension)
	private static final String STRING_RESOURCES_FILENAME = "SystemLaunchResources"; //$NON-NLS-1$

	// Name of the file containing plugin messages (without file type extension)
	private static final String MESSAGE_RESOURCES_FILENAME = "SystemLaunchMessages"; //$NON-NLS-1$

	private static ILog logFile;

	// Trace flags for debugging
	private static boolean errorLogging = false;
	private static boolean tracing = false;

	/**
	 * Constant for debug.
	 */
	public final static int DBG = 0;
	/**
	 * Constant for error.
	 */
	public final static int ERR = 1;

	
	public LaunchPlugin()
	{
		super();
		// Only the first instance constructed becomes the shared instance; later instances never
		// replace it.
		if (plugin == null)
			plugin = this;
	}

	/**
	 * Starts up the plugin.
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);

		// The tracing and error flags are read only when the platform reports debugging for this
		// plugin; otherwise both stay false.
		if (isDebugging())
		{
			String pluginID = "com.ibm.etools.systems.launch";
			String value = Platform.getDebugOption(pluginID + TRACING);
			if (value != null)
			{
				// Only the exact lowercase text "true" turns the flag on; any other value turns it
				// off.
				tracing = value.equals("true");
			}
			value = Platform.getDebugOption(pluginID + ERROR_LOGGING);
			if (value != null)
			{
				errorLogging = value.equals("true");
			}

		}
		// The strings bundle is available only after start has run; before that getString fails
		// because the bundle is null.
		stringsResourceBundle = loadResourceBundle(getBundle(), STRING_RESOURCES_FILENAME);
	}

	/**
	 * Shuts down the plugin.
	 */
	public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
	}

	

	/**
	 * Return the instance of this plugin currently
	 * activated in this JVM.
	 * @return the singleton instance
	 */
	public static LaunchPlugin getInstance()
	{
		return plugin;
	}

	/**
	 * Return the instance of this plugin currently
	 * activated in this JVM.
	 * @return the singleton instance
	 */
	public static LaunchPlugin getDefault()
	{
		return plugin;
	}

	
	/**
	 * Return this plugin's ID
	 */
	public static String getPluginID()
	{
		return "com.ibm.etools.systems.launch"; //$NON-NLS-1$
	}

	/**
	 * Access the flag to determine if error logging is on.
	 */
	public static boolean isErrorLoggingON()
	{
		return errorLogging;
	}

	/**
	 * Access the flag to determine if tracing is on.
	 */
	public static boolean isTracingON()
	{
		return tracing;
	}

	/**
	 * When this plugin has localized strings, they are defined in this file.
	 * This gets the resources for accessing those strings.
	 */
	public static ResourceBundle getStringsResourceBundle()
	{
		return stringsResourceBundle;
	}

	/**
	 * When this plugin has localized messages, they are defined in this file.
	 * This gets the resources for accessing those strings.
	 */
	public static ResourceBundle getMessagesResourceBundle()
	{
		return messagesResourceBundle;
	}

	// Support for rse adapters
	public static ISystemRemoteElementAdapter getRemoteAdapter(Object o)
	{
		if (null == o)
			return null;
		ISystemRemoteElementAdapter adapter = null;
		if (!(o instanceof IAdaptable)) {
			// Objects that are not IAdaptable are resolved through the platform adapter manager.
			// The adapter interface class is loaded on first use and then cached.
			adapter = (ISystemRemoteElementAdapter)
						Platform.getAdapterManager().getAdapter(o, remoteElementAdapterClass == null?(remoteElementAdapterClass = loadClass("org.eclipse.rse.ui.view.ISystemRemoteElementAdapter")):remoteElementAdapterClass);
		}
		else {
			// Adaptable objects are asked for the adapter directly. The result is null when no
			// adapter exists.
			adapter = (ISystemRemoteElementAdapter) ((IAdaptable) o).getAdapter(remoteElementAdapterClass == null?(remoteElementAdapterClass = loadClass("org.eclipse.rse.ui.view.ISystemRemoteElementAdapter")):remoteElementAdapterClass);
		}
		return adapter;
	}

	/**
	 * Registers the images of this plugin.
	 */
	protected void initializeImageRegistry()
	{
		String baseIconPath = getIconPath();
		// The image key and the file path both come from IUniversalLaunchConstants, so any change
		// to the icon constants must keep the two in step.
		putImageInRegistry(IUniversalLaunchConstants.ICON_SOURCELOCATOR_RSE_ID, baseIconPath + IUniversalLaunchConstants.ICON_SOURCELOCATOR_RSE);
	}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// Contains the method for getting the active workbench selection
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Return the current selection from the active workbench window.
	 * @return IStructuredSelection the current selection, can be null.
	 */
	public static IStructuredSelection getActiveWorkbenchSelection()
	{
		IWorkbenchWindow wbw = LaunchPlugin.getActiveWorkbenchWindow();
		if (wbw != null)
		{
			ISelection selection = wbw.getSelectionService().getSelection();
			// Any selection that is not structured is reported as null, just like a missing
			// window.
			if (selection instanceof IStructuredSelection)
				return (IStructuredSelection) selection;
		}
		return null;
	}

	/**
	 * A convenience method to get a string from a resource bundle.
	 * 
	 * @param key    The key to use to find the text.
	 */
	public static String getString(String key)
	{
		// ResourceBundle.getString throws MissingResourceException for an unknown key rather than
		// returning null.
		return getStringsResourceBundle().getString(key);
	}

	// Cached class of ISystemRemoteElementAdapter, loaded on first use
	static Class remoteElementAdapterClass;
	static Class loadClass(String className) {
		
	    try {
	        return Class.forName(className);
	    } catch(java.lang.ClassNotFoundException e) {
	        // A missing class is rethrown as an Error, so callers of getRemoteAdapter do not see a
	        // checked exception.
	        throw new java.lang.NoClassDefFoundError(e.getMessage());
	    }
	}
}
