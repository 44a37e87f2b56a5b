/*
 * Exercises the licence counting of WFConnection against a local listener. The count is shared by
 * all connections in the class loader, so each test gives back every licence it takes, or a later
 * test would meet the limit.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Connections as the WebFacing servlet opens them, against a local listener standing in for the
 * host. No runtime.properties is on the class path, so the runtime has its 2 trial licences.
 */
public class WFConnectionTest {

	private ServerSocket host;

	@Before
	public void listen() throws Exception {
		// Port 0 takes any free port; connects succeed through the listener's backlog without an
		// accept call.
		host = new ServerSocket(0);
	}

	@After
	public void close() throws Exception {
		host.close();
	}

	private WFConnection connect() throws WFConnectionException {
		return new WFConnection("localhost", Integer.toString(host.getLocalPort()), "USER", "PWD", "CALL PGM", 5000);
	}

	@Test
	public void trialLicencesAreLimitedAndGivenBackOnUnbind() throws Exception {
		WFConnection first = connect();
		WFConnection second = connect();
		assertTrue(first.hasLicense(false));
		assertEquals(WFCommonConstants.TRIAL_CONNECTION_MESSAGE, second.getLicenseMessage());
		try {
			// Refused before any socket is opened, since the licence is taken first.
			connect();
			fail("a third trial connection must be refused");
		} catch (WFNoLicenseException e) {
			assertEquals(WFCommonConstants.LICENSE_LIMIT_REACHED_MESSAGE, e.getMessage());
		}
		// The servlet container unbinding the connection from the session gives its licence back.
		first.valueUnbound(null);
		assertFalse(first.hasLicense(false));
		assertEquals(WFCommonConstants.NO_LICENSE_MESSAGE, first.getLicenseMessage());
		// Giving it back again frees no further licence.
		first.deallocateLicense();
		// Count trace: 2 after first and second, 1 after the unbind, still 1 after the second
		// release, 2 again with third, so the next connect is refused.
		WFConnection third = connect();
		try {
			connect();
			fail("the limit still holds after a double release");
		} catch (WFNoLicenseException expected) {
		}
		second.logoff();
		third.logoff();
		assertTrue(third.getSocket().isClosed());
	}

	@Test
	public void failedConnectKeepsNoLicence() throws Exception {
		int port = host.getLocalPort();
		host.close();
		// Three tries, one more than the trial limit: if a failed connect kept its licence, the
		// third would be refused for the licence instead of failing to connect.
		for (int i = 0; i < 3; i++) {
			try {
				new WFConnection("localhost", Integer.toString(port), "USER", "PWD", "CALL PGM", 2000);
				fail("nobody listens on port " + port);
			} catch (WFNoLicenseException e) {
				fail("a failed connect must not keep its licence");
			} catch (WFConnectionException expected) {
			}
		}
	}

	@Test
	public void onlyTheDeviceOverloadInteroperates() throws Exception {
		String port = Integer.toString(host.getLocalPort());
		WFConnection plain = connect();
		WFConnection device = new WFConnection("localhost", port, "USER", "PWD", "CALL PGM", 5000,
				"USB", 697, 37, 6, true, "session-1");
		assertFalse(plain.isInteroperate());
		assertTrue(device.isInteroperate());
		// With nothing sent and no wait, the read returns an empty array at once instead of
		// blocking.
		assertEquals(0, device.getDataImmediate(false).length);
		plain.logoff();
		device.logoff();
	}
}
