/*
 * Checks that the SAP connection interpreter maps an SAPConnection to adapter properties: the
 * host, the system and client numbers as strings, the language and a trace level. A URI that is
 * not an SAPConnectionURI gives ClassCastException, and a null client number gives
 * NullPointerException.
 */
package com.ibm.etools.portlet.eis.sap.deploy.wps51;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webtools.eis.connect.ConnectionURI;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;

import java.util.Map;

import org.junit.Test;

public class SAPConnectionInterpreterTest {

	@Test
	public void connectionBecomesAdapterProperties() throws Exception {
		SAPConnection conn = new SAPConnection();
		// Host "saphost", system number 0 and client 800; the two numbers come back as the strings
		// "0" and "800".
		conn.setConnectionURI(new SAPConnectionURI("saphost", Integer.valueOf(0), Integer.valueOf(800)));
		conn.setLanguage("EN");
		Map props = new SAPConnectionInterpreter().createConnectionProperties(conn);
		assertEquals("saphost", props.get(ISAPDeployConstants.CONNPROPS__HOSTNAME));
		assertEquals("0", props.get(ISAPDeployConstants.CONNPROPS__SYSTEMNUMBER));
		assertEquals("800", props.get(ISAPDeployConstants.CONNPROPS__CLIENTNUMBER));
		assertEquals("EN", props.get(ISAPDeployConstants.CONNPROPS__LANGUAGE));
		// No trace level was set on this connection, yet the map holds Integer 0.
		assertEquals(Integer.valueOf(0), props.get("traceLevel"));
	}

	@Test(expected = ClassCastException.class)
	public void uriMustBeAnSapUri() throws Exception {
		SAPConnection conn = new SAPConnection();
		// A plain ConnectionURI carries only a host, so the interpreter's SAP-specific handling
		// cannot use it.
		conn.setConnectionURI(new ConnectionURI("saphost"));
		new SAPConnectionInterpreter().createConnectionProperties(conn);
	}

	@Test(expected = NullPointerException.class)
	public void clientNumberIsRequired() throws Exception {
		SAPConnection conn = new SAPConnection();
		// System number 0 is given, but the client number is null.
		conn.setConnectionURI(new SAPConnectionURI("saphost", Integer.valueOf(0), null));
		new SAPConnectionInterpreter().createConnectionProperties(conn);
	}
}
