package com.ibm.etools.portlet.eis.sap.wizard.discovery;

import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * Input of the SAP discovery agent: the connection, what to discover (the discovery type:
 * "discovery.bapi.busObj", "discovery.rfm.group" or "discovery.rfm.function") and the search
 * text entered for it (a business object type, a group name, or function names separated by commas).
 */
public class SAPDiscoveryInput extends DiscoveryInput {
	private String type;
	private String searchInfo;

	public SAPDiscoveryInput(Connection connection) {
		super(connection);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSearchInfo() {
		return searchInfo;
	}

	public void setSearchInfo(String searchInfo) {
		this.searchInfo = searchInfo;
	}
}
