package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Abstract plugin class
 */
public abstract class MSGAbstractPlugin extends AbstractUIPlugin {

	/**
	 * copyright
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
		MSGAbstractPlugin.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Create the plugin.
	 */
	public MSGAbstractPlugin() {
		super();
	}

	/**
	 * Create the plugin.
	 * 
	 * @param descriptor a non-null IPluginDescriptor
	 */
	public MSGAbstractPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * Gets the resource bundle of this plugin's descriptor.
	 * 
	 * @return the resourceBundle
	 */
	public final ResourceBundle getResourceBundle() {
		return getDescriptor().getResourceBundle();
	}

	/**
	 * Loads a plugin if it is not already loaded and returns the plugin
	 * 
	 * @param pluginId id of the plugin to be loaded
	 * @return the plugin
	 */
	protected static MSGAbstractPlugin getPlugin(String pluginId) {
		// Platform.getPlugin returns the running plugin; a null there causes a
		// NullPointerException before the try block.
		IPluginDescriptor descriptor = Platform.getPlugin(pluginId).getDescriptor();
		try {
			// The cast fails with ClassCastException if the plugin class does not extend this one.
			return (MSGAbstractPlugin) descriptor.getPlugin();
		} catch (CoreException e) {
			tc.fatal("MSGAbstractPlugin getPlugin(), can not load plugin", new Object[] {e}); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * Create an ImageDescriptor from a path.
	 * 
	 * @param path - the path used to create the ImageDescriptor
	 * 
	 * @return the newly created ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		try {
			// path is resolved relative to the plugin install location, e.g. "icons/x.gif".
			URL url = new URL(getDescriptor().getInstallURL(), path);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			tc.error("getImageDescriptor(), Failed to load image for '" + path + "'", new Object[] {e}); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/**
	 * Get an Image from the Image Registry of this Plugin.
	 * 
	 * @param key - the key to idenitfy an item in the Image Registry.
	 * 
	 * @return an Image matching the given key, null if one is not found.
	 */
	public Image getImage(String key) {
		ImageRegistry registry = getImageRegistry();
		Image result = registry.get(key);
		if (result == null) {
			// A failed descriptor lookup stores null, so a bad key keeps returning null without a
			// second attempt to load it.
			registry.put(key, getImageDescriptor(key));

			result = registry.get(key);
		}
		return result;
	}

	/**
	 * Get a Perspective Descriptor with the given id.
	 * 
	 * @param perspectiveId - String containing the id of the descriptor.
	 * 
	 * @return an IPerspectiveDescriptor matching the id given, null if there is not matching.
	 */
	public IPerspectiveDescriptor findPerspectiveWithId(String perspectiveId) {
		return getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(perspectiveId);
	}

	/**
	 * Returns the translation of each string in the given array.
	 * 
	 * @param stringKeys an array of resource bundle keys
	 * @return an array of localized strings
	 */
	public String[] translate(String[] stringKeys) {
		String[] translatedString = new String[stringKeys.length];
		for (int i = 0; i < stringKeys.length; i++) {
			translatedString[i] = getString(stringKeys[i]);
		}
		return translatedString;
	}

	/**
	 * Returns the translation for the given key.
	 * 
	 * @param key a message key
	 * @return a localized string
	 */
	public String getString(String key) {
		// Missing keys or any bundle failure fall back to the key itself, so callers always get a
		// non-null string for a non-null key.
		String str = key;

		try {
			str = getResourceBundle().getString(key);
		} catch (MissingResourceException mre) {
			// resource isn't there. Just return the key
		} catch (Exception e) {
			// caught some other problem from getString, this isn't a translated message
		}

		return str;
	}

	/**
	 * getMessageFormat
	 * 
	 * @param key key of message
	 * @param arg0 argument to be used within the formatted string
	 * @return formatted string
	 */
	public String getMessageFormat(String key, Object[] arg0) {
		String format = this.getString(key);

		// The format string comes from the bundle, so apostrophes and braces in it follow
		// MessageFormat quoting rules.
		return MessageFormat.format(format, arg0);
	}

	/**
	 * getMessageFormat
	 * 
	 * @param key key of message
	 * @param arg0 argument to be used within the formatted string
	 * @return formatted string
	 */
	public String getMessageFormat(String key, String arg0) {
		Object[] args = new Object[1];
		if (arg0 == null) {
			// Null arguments become empty strings so the placeholder is not rendered as "null".
			arg0 = new String();
		}
		args[0] = arg0;

		return this.getMessageFormat(key, args);
	}

	/**
	 * getMessageFormat
	 * 
	 * @param key key of message
	 * @param arg0 first argument to be used within the formatted string
	 * @param arg1 second argument to be used within the formatted string
	 * @return formatted string
	 */
	public String getMessageFormat(String key, String arg0, String arg1) {
		Object[] args = new Object[2];
		if (arg0 == null) {
			arg0 = new String();
		}
		args[0] = arg0;
		if (arg1 == null) {
			arg1 = new String();
		}
		args[1] = arg1;

		return this.getMessageFormat(key, args);
	}

	/**
	 * getMessageFormat
	 * 
	 * @param key key of message
	 * @param arg0 first argument to be used within the formatted string
	 * @param arg1 second argument to be used within the formatted string
	 * @param arg2 third argument to be used within the formatted string
	 * @return formatted string
	 */
	public String getMessageFormat(String key, String arg0, String arg1, String arg2) {
		Object[] args = new Object[3];
		if (arg0 == null) {
			arg0 = new String();
		}
		args[0] = arg0;
		if (arg1 == null) {
			arg1 = new String();
		}
		args[1] = arg1;
		if (arg2 == null) {
			arg2 = new String();
		}
		args[2] = arg2;

		return this.getMessageFormat(key, args);
	}

	/**
	 * getMessageFormat
	 * 
	 * @param key key of message
	 * @param arg0 first argument to be used within the formatted string
	 * @param arg1 second argument to be used within the formatted string
	 * @return formatted string
	 */
	public String getMessageFormat(String key, String arg0, int arg1) {
		Object[] args = new Object[2];
		if (arg0 == null) {
			arg0 = new String();
		}
		args[0] = arg0;
		// Integers are passed as strings so MessageFormat does not apply locale grouping, e.g.
		// 1234 stays "1234" rather than "1,234".
		args[1] = new Integer(arg1).toString();

		return this.getMessageFormat(key, args);
	}

	/**
	 * getMessageFormat
	 * 
	 * @param key key of message
	 * @param arg0 first argument to be used within the formatted string
	 * @param arg1 second argument to be used within the formatted string
	 * @param arg2 third argument to be used within the formatted string
	 * @return formatted string
	 */
	public String getMessageFormat(String key, String arg0, int arg1, int arg2) {
		Object[] args = new Object[3];
		if (arg0 == null) {
			arg0 = new String();
		}
		args[0] = arg0;
		args[1] = new Integer(arg1).toString();
		args[2] = new Integer(arg2).toString();

		return this.getMessageFormat(key, args);
	}
}
