/*
 * Checks getConfiguration against the portal version set in the factory. With version 3 and
 * nothing listening, it must throw a PortletPreviewException whose message is the base URL plus
 * "/config". With version 0 it must return null. The version is static state, so it is reset after
 * each test.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;

public class WpsConfiguratorTest {
	@After
	public void resetVersion() {
		// Resetting to 0 keeps a version set by one test from leaking into the next.
		WpsXmlAccessDocumentFactory.setWpsVersion(0);
	}

	@Test
	public void refusedPortalGivesPreviewExceptionNamingTheConfigUrl() throws Exception {
		// Binding port 0 and then closing the socket gives a local port where nothing listens, so
		// the connection is refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		String base = "http://127.0.0.1:" + port + "/wps";
		WpsXmlAccessDocumentFactory.setWpsVersion(3);
		try {
			new WpsConfigurator(base, "admin", "pw", null).getConfiguration();
			fail("no exception");
		} catch (PortletPreviewException e) {
			assertEquals(base + "/config", e.getMessage());
		}
	}

	@Test
	public void unknownPortalVersionBuildsNoRequest() throws Exception {
		// The version is still 0 here, and the test expects null rather than an exception.
		assertNull(new WpsConfigurator("http://127.0.0.1:1/wps", "admin", "pw", null).getConfiguration());
	}
}
