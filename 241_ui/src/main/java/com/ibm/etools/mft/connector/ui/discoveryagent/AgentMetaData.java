package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;

/**
 * Defines the metadata for this Discovery Agent
 * <br><br>
 */
public class AgentMetaData extends BaseDiscoveryAgentMetaData {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();

	/**
	 * Default constructor for the agent metadata. Sets the agent name, import type, display name and description.
	 */
	public AgentMetaData() {
		// Set the discovery agent name.
		setAgentName(QNameHelper.createQName("com/ibm/etools/mft/connector", //$NON-NLS-1$
				"ConnectorDiscoveryAgent")); //$NON-NLS-1$

		// Set the import type.
		setImportType(0);
		
		// Set the Display name and description
		setDisplayName(ConnectorUiPlugin.getStringFromPluginProperties("DA_DISPLAYNAME")); //$NON-NLS-1$
		// Both strings are looked up by key in the plugin properties, so the shown text follows
		// that bundle and not this class.
		setAgentDescription(ConnectorUiPlugin.getStringFromPluginProperties("DA_DESCRIPTION"));//$NON-NLS-1$

	}

}
