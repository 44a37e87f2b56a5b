/*
 * Stand-in for the adapter framework's discovery agent description com.ibm.adapter.framework.spi
 * .BaseDiscoveryAgentMetaData (the maker's enterprise metadata discovery library, served by no registry, not
 * fetched): the agent's qualified name, import type, display name and description. Only the members the project
 * calls are present.
 */
package com.ibm.adapter.framework.spi;

import javax.xml.namespace.QName;

public class BaseDiscoveryAgentMetaData {

	private QName agentName;
	private int importType;
	private String displayName;
	private String agentDescription;

	public void setAgentName(QName agentName) {
		this.agentName = agentName;
	}

	public void setImportType(int importType) {
		this.importType = importType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setAgentDescription(String agentDescription) {
		this.agentDescription = agentDescription;
	}
}
