package com.ibm.wps.wpai.mediator.sap.util;

/** Stand-in for the portal server's SAP mediator connection utility: only the connection property keys callers read. */
public class SAPConnectionUtil {
	public static final String PROP_HOST_NAME = "hostName";
	public static final String PROP_SYSTEM_NUMBER = "systemNumber";
	public static final String PROP_CLIENT_NUMBER = "clientNumber";
	public static final String PROP_LANG = "language";
}
