/*
 * Plugin singleton for the builder. When it is constructed it registers a SearchUriMarkerDelegate
 * with the shared MarkerDelegateManager for MXSDEditor, and it offers string lookups through the
 * cached plugin instance.
 */
package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.editor.util.MarkerDelegateManager;
import com.ibm.etools.msg.validation.mft.builder.markers.SearchUriMarkerDelegate;

import org.eclipse.core.runtime.IPluginDescriptor;

public class BuilderPlugin extends MSGAbstractPlugin {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.validation.mft.builder";

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static BuilderPlugin fPlugin;

	public static String getMSGString(final String key) {
		return getPlugin().getString(key);
	}

    public static BuilderPlugin getPlugin() {
		// Looks the instance up by _PLUGIN_ID on the first call and caches it in fPlugin, so later
		// calls return the cached one.
		if( fPlugin == null )
			fPlugin = (BuilderPlugin) getPlugin( _PLUGIN_ID );

		return fPlugin;
	}

	public BuilderPlugin(final IPluginDescriptor descriptor) {
		super(descriptor);
		
		// Registration is repeated each time a plugin object is constructed.
		MarkerDelegateManager.getInstance().addMarkerDelegate(MXSDEditor.class, new SearchUriMarkerDelegate());
	}

}
