package com.ibm.etools.jsf.client.pagedataview;

import com.ibm.etools.jsf.support.Debug;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class for JSF Client pageDataView plug-in
 */
public class ClientPageDataViewPlugin extends AbstractUIPlugin {

	/**
	 * Set by the constructor, so getDefault returns null until the platform has instantiated this
	 * plug-in.
	 */
	private static ClientPageDataViewPlugin plugin;

	/**
	 * The constructor.
	 */
	public ClientPageDataViewPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static ClientPageDataViewPlugin getDefault() {
		return plugin;
	}

	/**
	 * Fetches the ImageDescriptor that matches the given icon key
	 * 
	 * @param key      icon Key
	 * 
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		ImageDescriptor ret = null;
		try {
			// The key becomes a path relative to the bundle root, e.g. "newData" resolves to
			// icons/newData.gif.
			ret = ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), new StringBuffer("icons/").append(key).append(".gif").toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException e) {
			// A malformed URL is only logged; callers then receive null, not a descriptor.
			Debug.log(2, (new StringBuffer(
					"ClientPageDataViewPlugin.getImageDescriptor(): ")).append(e.getMessage()).toString()); //$NON-NLS-1$
		}
		return ret;
	}
}
