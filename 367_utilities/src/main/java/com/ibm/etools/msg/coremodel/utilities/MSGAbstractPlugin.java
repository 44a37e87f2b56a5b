package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class MSGAbstractPlugin extends AbstractUIPlugin {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
		+ "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGAbstractPlugin.class,
		"WBIMessageModel");

	// Eclipse 3 has no plug-in descriptors: the plug-in objects made so far, looked up by their _PLUGIN_ID.
	private static final java.util.List fInstances = new java.util.ArrayList();

	public MSGAbstractPlugin() {
		super();
		fInstances.add(this);
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public final ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}

	/**
	 * Helper method to ease obtaining plugin instances from your classes - simple
	 * provide your plugin ID
	 */
	protected static MSGAbstractPlugin getPlugin(String pluginID) {
		// Platform.getPlugin returns null for an unknown id, which would fail here before the try
		// block.
		for (int i = 0; i < fInstances.size(); i++) {
			MSGAbstractPlugin plugin = (MSGAbstractPlugin) fInstances.get(i);
			try {
				if (pluginID.equals(plugin.getPluginID()) || pluginID.equals(plugin.getClass().getField("_PLUGIN_ID").get(null)))
					return plugin;
			} catch (Exception e) {
			}
		}
		tc.fatal("MSGAbstractPlugin getPlugin(), can not load plugin", new Object[] {pluginID});
		return null;
	}

	/**
	 * Returns an image descriptor for the specified image file.
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		try {
			// The key is a path relative to the plugin's install location.
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), key));
			return imageDescriptor;
		} catch (MalformedURLException exe) {
			tc.error("getImageDescriptor(), Failed to load image for '" + key + "'", new Object[] {exe});
			return null;
		}
	}

	/**
	 * Returns the image associated with the key, registering it in the image
	 * registry on first use
	 */
	public Image getImage(String key) {
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null) {
			// If the descriptor could not be built, null is stored and the lookup below can return
			// null or a missing-image placeholder.
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	/**
	 * Finds a perspective with the provided id
	 */
	public IPerspectiveDescriptor findPerspectiveWithId(String perspID) {
		IPerspectiveRegistry reg = getWorkbench().getPerspectiveRegistry();
		IPerspectiveDescriptor persp = reg.findPerspectiveWithId(perspID);
		return persp;
	}

	/**
	 * translate the list keys into the UI language
	 *
	 * @param list
	 * @return the translated strings
	 */
	public String[] translate(String[] list) {
		String[] result = new String[list.length];
		for (int idx = 0; idx < list.length; idx++) {
			result[idx] = getString(list[idx]);
		}
		return result;
	}

	/**
	 * get string value for key or key if can not find a value for the key
	 *
	 * @param key
	 * @return the value for the key, or the key itself
	 */
	public String getString(String key) {
		// The key itself is returned when the bundle lacks it or any lookup error occurs, so a
		// missing translation shows the key instead of failing.
		String result = key;
		try {
			result = getResourceBundle().getString(key);
		} catch (MissingResourceException e) {} catch (Exception e) {}
		return result;
	}

	/*
	 * FORMAT STRING UTILITIES 
	 */

	/**
	 * Construct a format translated string
	 * 
	 * @param key -
	 *            message identifier to lookup in resource bundle
	 * @param arguments -
	 *            array of msg arguments
	 * @return The formatted string
	 *  
	 */
	public String getMessageFormat(String key, Object[] arguments) {
		String translatedString = getString(key);
		// A bundle value is treated as a MessageFormat pattern, so a literal apostrophe must be
		// doubled.
		return MessageFormat.format(translatedString, arguments);
	}

	/**
	 * Construct a format translated string
	 * 
	 * @param key -
	 *            message identifier to lookup in resource bundle
	 * @param parm1 -
	 *            hold String data for the first replacement variable
	 * @return The formatted string
	 */
	public String getMessageFormat(String key, String parm1) {
		Object[] parms = new Object[1];
		// Null arguments become empty strings so the message shows nothing instead of the word
		// null.
		if (parm1 == null) {
			parm1 = new String();
		}
		parms[0] = parm1;
		return getMessageFormat(key, parms);
	}

	/**
	 * Construct a format translated string
	 * 
	 * @param key -
	 *            message identifier to lookup in resource bundle
	 * @param parm1 -
	 *            hold String data for the first replacement variable
	 * @param parm2 -
	 *            hold String data for the second replacement variable
	 * @return The formatted string
	 */
	public String getMessageFormat(String key, String parm1, String parm2) {
		Object[] parms = new Object[2];
		if (parm1 == null) {
			parm1 = new String();
		}
		parms[0] = parm1;
		if (parm2 == null) {
			parm2 = new String();
		}
		parms[1] = parm2;
		return getMessageFormat(key, parms);
	}

	/**
	 * Construct a format translated string
	 * 
	 * @param key -
	 *            message identifier to lookup in resource bundle
	 * @param parm1 -
	 *            hold String data for the first replacement variable
	 * @param parm2 -
	 *            hold String data for the second replacement variable
	 * @param parm3 -
	 *            hold String data for the third replacement variable
	 * @return The formatted string
	 */
	public String getMessageFormat(String key, String parm1, String parm2, String parm3) {
		Object[] parms = new Object[3];
		if (parm1 == null) {
			parm1 = new String();
		}
		parms[0] = parm1;
		if (parm2 == null) {
			parm2 = new String();
		}
		parms[1] = parm2;
		if (parm3 == null) {
			parm3 = new String();
		}
		parms[2] = parm3;
		return getMessageFormat(key, parms);
	}

	/**
	 * Construct a format translated string with A String and an Int
	 * 
	 * @param key -
	 *            message identifier to lookup in resource bundle
	 * @param property -
	 *            hold String data for the first replacement variable
	 * @param parm1 -
	 *            hold int data for the second replacement variable
	 * @return The formatted string
	 */
	public String getMessageFormat(String key, String property, int parm1) {
		Object[] parms = new Object[2];
		if (property == null) {
			property = new String();
		}
		parms[0] = property;
		// The int is passed as a string so MessageFormat does not apply locale grouping, e.g. 1234
		// stays "1234" rather than "1,234".
		parms[1] = new Integer(parm1).toString();
		return getMessageFormat(key, parms);
	}

	/**
	 * Construct a format translated string with one String and two Int entries
	 * 
	 * @param key -
	 *            message identifier to lookup in resource bundle
	 * @param property -
	 *            hold String data for the first replacement variable
	 * @param parm1 -
	 *            hold Integer data for the second replacement variable
	 * @param parm2 -
	 *            hold Integer data for the third replacement variable
	 * @return The formatted string
	 */
	public String getMessageFormat(String key, String property, int parm1, int parm2) {
		Object[] parms = new Object[3];
		if (property == null) {
			property = new String();
		}
		parms[0] = property;
		// Both ints are passed as strings to avoid locale number formatting.
		parms[1] = new Integer(parm1).toString();
		parms[2] = new Integer(parm2).toString();
		return getMessageFormat(key, parms);
	}

	/** The id of this plug-in (subclasses name theirs; by default the bundle's symbolic name). */
	public String getPluginID() {
		return getBundle() == null ? null : getBundle().getSymbolicName();
	}
}
