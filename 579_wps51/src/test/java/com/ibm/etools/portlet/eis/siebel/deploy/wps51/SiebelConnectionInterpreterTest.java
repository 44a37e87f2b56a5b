/*
 * Checks that the Siebel connection interpreter copies the connect string, the language and the
 * trace level into the adapter properties. It also collapses the doubled slash in the libraries
 * folder.
 */
package com.ibm.etools.portlet.eis.siebel.deploy.wps51;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webtools.eis.connect.ConnectionURI;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;

import java.util.Map;

import org.junit.Test;

public class SiebelConnectionInterpreterTest {

	@Test
	public void connectionBecomesAdapterProperties() throws Exception {
		SiebelConnection conn = new SiebelConnection();
		conn.setConnectionURI(new ConnectionURI("siebel://gw:2321/ent/ObjMgr"));
		conn.setLibrariesFolder("/opt/siebel//lib");
		conn.setLanguage("ENU");
		conn.setTraceLevel(Integer.valueOf(1));
		Map props = new SiebelConnectionInterpreter().createConnectionProperties(conn);
		assertEquals("siebel://gw:2321/ent/ObjMgr", props.get(ISiebelDeployConstants.CONNPROPS__CONNECTSTRING));
		// "/opt/siebel//lib" comes back as "/opt/siebel/lib"; no trailing slash was given, and
		// none is added.
		assertEquals("/opt/siebel/lib", props.get(ISiebelDeployConstants.CONNPROPS__LIBPATH));
		assertEquals("ENU", props.get(ISiebelDeployConstants.CONNPROPS__LANGUAGE));
		assertEquals(Integer.valueOf(1), props.get("traceLevel"));
	}
}
