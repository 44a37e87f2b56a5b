/*
 * Maps an SAP connection to JCA connection properties: host, client and system numbers from its
 * URI, language and trace level from the connection.
 */
package com.ibm.etools.portlet.eis.sap.deploy.wps51;

import com.ibm.etools.portlet.eis.core.IConnectionInterpreter;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public class SAPConnectionInterpreter implements IConnectionInterpreter
{
	public SAPConnectionInterpreter ()
	{
		super();
	}
	
	/**
	 * Extract the JCA connection properties from the EIS Connection implementation.
	 * 
	 * @param connection The connection to extract properties from.
	 * 
	 * @return A Map of connection properties.
	 */
	public Map createConnectionProperties (Connection connection) throws CoreException
	{
		Map ret = new HashMap(4);
		// Both casts require SAP types for the connection and its URI; any other type throws
		// ClassCastException.
		SAPConnection conn = (SAPConnection)connection;
		SAPConnectionURI uri = (SAPConnectionURI)connection.getConnectionURI();
		ret.put(ISAPDeployConstants.CONNPROPS__HOSTNAME, uri.getHostName());
		// Client and system numbers go through toString, so a null value from the URI throws
		// NullPointerException.
		ret.put(ISAPDeployConstants.CONNPROPS__CLIENTNUMBER, uri.getClientNumber().toString());
		ret.put(ISAPDeployConstants.CONNPROPS__SYSTEMNUMBER, uri.getSystemNumber().toString());
		ret.put(ISAPDeployConstants.CONNPROPS__LANGUAGE, conn.getLanguage());
		// Stored under a literal key, with whatever value the connection returns.
		ret.put("traceLevel", conn.getTraceLevel());
		return ret;
	}
	
}
