/*
 * Holds the plugin's single shared instance, which is set when the platform constructs it, and
 * gives static access to its resource bundle, the workspace and the error log. On first request it
 * also builds one shared Vector of listener objects created from two extension points, keeping
 * both listener kinds in the same list. Shutdown empties and drops that list, so a later request
 * rebuilds it.
 */
package com.ibm.etools.pd.server.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PDServerUtilPlugin extends AbstractUIPlugin {

	/**
	 * The default resource bundle
	 */
	private ResourceBundle resourceBundle;

	// The shared instance.
	private static PDServerUtilPlugin plugin;

	/**
	 * Shared list of listener objects from both extension points. It is null until first requested
	 * through getAttachWizardListener, and again after shutdown.
	 */
	protected static Vector _listeners = null; 
	/**
	 * Constructor for PDServerUtilPlugin
	 */
	public PDServerUtilPlugin() {
		super();
		// Stores this instance so that static helpers such as getResourceString and logError can
		// reach it; they rely on the platform having created the plugin first.
		plugin = this;
		try {
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			// A missing bundle is kept as null, which getResourceString treats as having no
			// translations, so it returns the key unchanged.
			resourceBundle = null;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static PDServerUtilPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = getDefault().getResourceBundle();
		if (bundle == null) {
			return key;
		}
		try {
			return bundle.getString(key);
		}catch (MissingResourceException e) {
			return key;
		}
	}
	

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Log an internal error.
	 */
	public static void logError(Throwable throwable) 
	{
		// Records the throwable's toString as the message and attaches the throwable itself, at
		// info severity, under this plugin's symbolic name.
		Status status = new Status(IStatus.INFO, 
		   getDefault().getBundle().getSymbolicName(), 0, 
		   throwable.toString(), throwable);
		
		getDefault().getLog().log(status);
	}	

	private void initializeAttachWizardListeners()
	{		
		_listeners = new Vector(10);		
		IExtensionPoint point = 
			Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.pd.server.util", "attachWizardListener");			
		IConfigurationElement[] elements = point.getConfigurationElements();		
		for (int i = 0; i < elements.length; i++) {
			try
			{
				// Each element's class attribute is instantiated and cast. A CoreException is
				// logged and that element is skipped, so the remaining listeners still load.
				IAttachWizardListener listener = (IAttachWizardListener)elements[i].createExecutableExtension("class");
				_listeners.add(listener);
			}
			catch (CoreException e)
			{
				logError(e);
			}			
		}
		point = 
			Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.pd.server.util", "attachServerWizardListener");			
		elements = point.getConfigurationElements();		
		for (int i = 0; i < elements.length; i++) {
			try
			{
				// Server-wizard listeners go into the same Vector, after all plain attach-wizard
				// listeners; callers tell the two kinds apart with instanceof.
				IAttachServerWizardListener listener = (IAttachServerWizardListener)elements[i].createExecutableExtension("class");
				_listeners.add(listener);
			}
			catch (CoreException e)
			{
				logError(e);
			}			
		}		
	}
	
	public Vector getAttachWizardListener()
	{
		// Lazy initialization: the list is built once and then reused until shutdown resets it to
		// null.
		if (_listeners == null) {
			initializeAttachWizardListeners();
		}
		return _listeners;		
	}
	
	public void shutdown() throws CoreException 
	{
		super.shutdown();
		if (_listeners != null) {
			_listeners.clear();
			_listeners = null;
		}
	}

}
