package com.ibm.etools.trace.adapter;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * The images of the trace viewer plug-in, read from its icons folder (action images from
 * icons/&lt;type&gt;/).
 */
public class TracePluginImages
{
	private TracePluginImages()
	{
	}

	private static ImageDescriptor find(String path)
	{
		TracePlugin plugin = TracePlugin.getDefault();
		Bundle bundle = plugin == null ? null : plugin.getBundle();
		URL url = bundle == null ? null : FileLocator.find(bundle, new Path(path), null);
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}

	/**
	 * Sets the action's image from icons/&lt;type&gt;/&lt;name&gt;.
	 */
	public static void setImageDescriptors(IAction action, String type, String name)
	{
		action.setImageDescriptor(find("icons/" + type + "/" + name)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
