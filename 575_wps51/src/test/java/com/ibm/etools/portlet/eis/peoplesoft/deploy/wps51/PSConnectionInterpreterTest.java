/*
 * Checks how the PeopleSoft connection interpreter turns a PeopleSoftConnection into adapter
 * properties, and that it refuses a connection of another kind with a ClassCastException.
 */
package com.ibm.etools.portlet.eis.peoplesoft.deploy.wps51;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.connect.ConnectionURI;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnection;

import java.util.Map;

import org.junit.Test;

public class PSConnectionInterpreterTest {

	@Test
	public void connectionBecomesAdapterProperties() throws Exception {
		PeopleSoftConnection conn = new PeopleSoftConnection();
		conn.setConnectionURI(new ConnectionURI("//pshost:9000"));
		// The doubled slash is collapsed, and the trailing slash is kept, as the library path
		// assertion shows.
		conn.setLibrariesFolder("/opt/psft//lib/");
		conn.setTraceLevel(Integer.valueOf(2));
		Map props = new PSConnectionInterpreter().createConnectionProperties(conn);
		assertEquals("//pshost:9000", props.get(IPSDeployConstants.CONNPROPS__CONNECTIONSTRING));
		assertEquals("/opt/psft/lib/", props.get(IPSDeployConstants.CONNPROPS__LIBPATH));
		// The trace level is stored under the literal key "traceLevel", as the same Integer object
		// value.
		assertEquals(Integer.valueOf(2), props.get("traceLevel"));
		// The count pins the map to exactly these three keys, so any new property has to be added
		// to this test.
		assertEquals(3, props.size());
	}

	@Test(expected = ClassCastException.class)
	public void otherEisConnectionIsRefused() throws Exception {
		new PSConnectionInterpreter().createConnectionProperties(new Connection("sap1", "SAP"));
	}
}
