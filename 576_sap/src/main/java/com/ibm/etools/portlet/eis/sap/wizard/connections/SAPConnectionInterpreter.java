/*
 * Turns an SAP connection into a property map: host name, system number and client number come
 * from its connection URI, and language and trace level from the connection itself. The caller
 * must pass an SAPConnection whose URI is an SAPConnectionURI, or the casts throw
 * ClassCastException.
 */
package com.ibm.etools.portlet.eis.sap.wizard.connections;

import com.ibm.etools.portlet.eis.core.IConnectionInterpreter;
import com.ibm.etools.portlet.eis.sap.ISAPConstants;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Builds the connection property map for a SAP connection
 */
public class SAPConnectionInterpreter implements IConnectionInterpreter {

	public Map createConnectionProperties(Connection connection) throws CoreException {
		Map ret = new HashMap(4);
		SAPConnection conn = (SAPConnection)connection;
		SAPConnectionURI uri = (SAPConnectionURI)connection.getConnectionURI();

		// Values go in exactly as the getters return them, so a null getter result becomes a null
		// entry, which HashMap permits.
		ret.put( ISAPConstants.CONNPROPS__HOSTNAME, uri.getHostName());
		ret.put( ISAPConstants.CONNPROPS__SYSTEMNUMBER, uri.getSystemNumber());
		ret.put( ISAPConstants.CONNPROPS__CLIENTNUMBER, uri.getClientNumber());
		ret.put( ISAPConstants.CONNPROPS__LANGUAGE, conn.getLanguage());
		ret.put( "traceLevel", conn.getTraceLevel());

		return ret;
	}

}
