/*
 * Holds string identifiers for two wizards and two editor pages, each formed as the plug-in ID, a
 * dot, and a local name.
 */
package com.ibm.etools.mft.node;

public interface IContextIDs {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * PREFIX ends in a dot, so for example NEW_PLUGIN_NODE_WIZARD becomes
	 * "com.ibm.etools.mft.node.NewPluginNodeWizard".
	 */
	public static final String PREFIX = NodeToolingPlugin.PLUGIN_ID + ".";
	
	public static final String NEW_PLUGIN_NODE_PROJECT_WIZARD = PREFIX + "NewPluginNodeProjectWizard";
	public static final String NEW_PLUGIN_NODE_WIZARD = PREFIX + "NewPluginNodeWizard";
	public static final String PLUGIN_NODE_EDITOR_PAGE_ONE = PREFIX + "PluginNodeEditorTerminalsView";
	public static final String PLUGIN_NODE_EDITOR_PAGE_TWO = PREFIX + "PluginNodeEditorPropertiesView";

	}
