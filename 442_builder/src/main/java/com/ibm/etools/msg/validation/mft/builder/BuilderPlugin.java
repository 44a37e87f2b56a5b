/*
 * Plugin class for the message set builder. Its constructor registers a SearchUriMarkerDelegate
 * for the MXSD editor, and static accessors cache the instance found by _PLUGIN_ID so strings can
 * be fetched through it.
 */
package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.editor.util.MarkerDelegateManager;
import com.ibm.etools.msg.validation.mft.builder.markers.SearchUriMarkerDelegate;

import org.eclipse.core.runtime.IPluginDescriptor;

public class BuilderPlugin extends MSGAbstractPlugin {

	/**
	 * _PLUGIN_ID
	 */
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.validation.mft.builder"; //$NON-NLS-1$

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static BuilderPlugin fPlugin;

	/**
	 * get a translatable object for the passed in string
	 */
	public static String getMSGString(String key){
		// Goes through getPlugin(), so the first string lookup also triggers the plugin lookup by
		// ID.
		return getPlugin().getString(key);			
	}

	public static BuilderPlugin getPlugin(){
		if(fPlugin == null){
			// Runs only while no instance is cached, so a null lookup result is retried on the
			// next call.
			fPlugin = (BuilderPlugin)getPlugin(_PLUGIN_ID);
		}
		return fPlugin;
	}
	/**
	 * Constructor
	 */
	public BuilderPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		
		// register the unresolved ref marker delegate
		MarkerDelegateManager.getInstance().addMarkerDelegate(MXSDEditor.class, new SearchUriMarkerDelegate());
	}
}
