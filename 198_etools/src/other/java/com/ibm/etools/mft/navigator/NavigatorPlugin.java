/*
 * Plug-in class for the navigator. Its constructor records the single instance returned by
 * getInstance. Other navigator classes use that instance to load icons from the bundle's icons
 * folder, reach the shared message logger and write to the plug-in log. An icon lookup that fails
 * is logged and yields null rather than throwing.
 */
package com.ibm.etools.mft.navigator;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class for the navigator
 */
public class NavigatorPlugin extends AbstractUIPlugin
{
	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static final NavigatorPlugin getInstance() {	return instance; }

	/**
	 * Null until the platform constructs the plug-in, and getInstance returns it as it is.
	 */
	private static NavigatorPlugin instance;

	public static final String PLUGIN_ID = "com.ibm.etools.mft.navigator";
	
	protected AbstractMessageLogger logger;
/**
 * @param descriptor org.eclipse.core.runtime.IPluginDescriptor
 */
public NavigatorPlugin(IPluginDescriptor descriptor)
{
	super(descriptor);
	instance = this;
}

public ImageDescriptor getImageDescriptor(String relativePath)
{
	try
	{
		// Paths resolve against the icons folder at the bundle root, so "full/obj16/namespace.gif"
		// becomes icons/full/obj16/namespace.gif.
		URL installURL = new URL(getBundle().getEntry("/"), "icons/");

		URL url = new URL(installURL, relativePath);
		return ImageDescriptor.createFromURL(url);
	} catch (MalformedURLException mue)
	{
		String msg = "NavigatorPlugin : Unable to load icon " + relativePath + ".";

		IStatus status = new Status(IStatus.ERROR, NavigatorPlugin.PLUGIN_ID, IStatus.ERROR, msg, mue);

		log(status);

		// Callers get null here and must cope with a missing image.
		return null;
	}
}

public AbstractMessageLogger getMsgLogger()
{
	// Fetched from UtilityPlugin on first use and reused on every later call.
	if (logger == null)
	{
		logger = UtilityPlugin.getInstance().getMsgLogger();
	}
	return logger;
}

public Hashtable getMsgLoggerConfig(Plugin plugin)
{
	// Hands the request to UtilityPlugin entirely, for the given plug-in.
	Hashtable configTable = UtilityPlugin.getInstance().getMsgLoggerConfig(plugin);
	return configTable;
}
 
public void log (IStatus status)
{
	this.getLog().log(status);
}
}
