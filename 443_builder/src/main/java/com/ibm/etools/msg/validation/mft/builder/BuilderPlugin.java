package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.editor.util.MarkerDelegateManager;
import com.ibm.etools.msg.validation.mft.builder.markers.SearchUriMarkerDelegate;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IPluginDescriptor;

public class BuilderPlugin extends MSGAbstractPlugin {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	public static final String _PLUGIN_ID = "com.ibm.etools.msg.validation.mft.builder"; //$NON-NLS-1$

	private static BuilderPlugin fPlugin;

	public static String getMSGString(String key) {
		String result = null;

		try {
			// MessageFormat is applied even with no arguments, so quotes and braces in the stored
			// text are treated as format syntax and a lone quote pair collapses to one.
			result = MessageFormat.format(getPlugin().getString(key), null);
		} catch (MissingResourceException e) {
			// A missing resource yields the key itself, so callers always get a non-null string to
			// display.
			result = key; // If we got an exception looking for the string, just return the key.
		}

		return result;
	}

	public static String getMSGString(String key, Object[] args) {
		String result = null;

		try {
			result = MessageFormat.format(getPlugin().getString(key), args);
		} catch (MissingResourceException e) {
			result = key;
		}

		return result;
	}

	/**
	 * Returns the single instance of this plugin.
	 * 
	 * @return the single instance of this plugin
	 */
	public static BuilderPlugin getPlugin() {
		// The instance is looked up lazily from the platform registry by plugin ID and cached; the
		// cast fails if another class is registered under that ID.
		if (fPlugin == null)
			fPlugin = (BuilderPlugin) BuilderPlugin.getPlugin(BuilderPlugin._PLUGIN_ID);
		return fPlugin;
	}

	/**
	 * Creates the plugin and registers the search URI marker delegate for the MXSD editor.
	 * 
	 * @param descriptor
	 *            the plugin descriptor
	 */
	public BuilderPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Registration happens once per plugin instance at construction, so every MXSD editor gets
		// the search URI marker handling.
		MarkerDelegateManager.getInstance().addMarkerDelegate(MXSDEditor.class,
				new SearchUriMarkerDelegate());
	}
}
