package com.ibm.etools.rpe.jsp.internal;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The RPE JSP Plugin
 */
public class RPEJSPPlugin extends AbstractUIPlugin
{
	/** plugin id of this plugin **/
	public static final String PLUGIN_ID = "com.ibm.etools.rpe.jsp"; //$NON-NLS-1$
	
	private static RPEJSPPlugin instance = null;
	
	
	/**
	 * ctor
	 */
	public RPEJSPPlugin()
	{
		super();
		// The static field is set by the constructor, so getDefault returns null until the
		// platform has created the plugin, and the most recently created instance wins.
		instance = this;
	}
	
	/**
	 * Get the singleton instance of this plugin
	 * @return RPEJSPPlugin instance
	 */
	public static RPEJSPPlugin getDefault()
	{
		return instance;
	}
	
	
	/**
	 * Acquire an image descriptor to a file in the plugin
	 * @param path Path to the file to retrieve an image descriptor to
	 * @return The image descriptor to the file
	 */
	public static ImageDescriptor getImageDescriptor(String path)
	{
		// Resolves the path against this plugin's bundle; an unresolvable path yields null rather
		// than an exception.
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
