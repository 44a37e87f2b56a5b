package com.ibm.wps.wpai.mediator.sap;

/** Stand-in for the portal server's SAP mediator help-value metadata: the SAP parameter whose help values it describes. */
public class HelpValueMetaData {
	private final String parameter;

	public HelpValueMetaData(String parameter) {
		this.parameter = parameter;
	}

	public String getParameter() {
		return parameter;
	}
}
