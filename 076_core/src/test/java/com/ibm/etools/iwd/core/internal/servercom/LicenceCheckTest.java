/*
 * Runs one login through InletRESTRequests and expects it to be refused by the licence check. The
 * test passes only on a FailedConnectionAttemptException whose kind is LICENSE_FAILED and whose
 * message is the no-licence-key text.
 */
package com.ibm.etools.iwd.core.internal.servercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.FailedConnectionAttemptException;

import java.net.URL;

import org.junit.Test;

/** Every appliance request asks for the product licence first; without one, nothing is sent. */
public class LicenceCheckTest {

	@Test
	public void loginIsRefusedWithoutLicence() throws Exception {
		IWDConnection connection = new IWDConnection("appliance.example", "admin", "secret"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try {
			new InletRESTRequests().login(connection, new URL("https://appliance.example/resources/login"), "admin", "secret"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Reached only when login returns normally; an exception of another type escapes the
			// catch and fails the test as well.
			fail("login without a licence"); //$NON-NLS-1$
		} catch (FailedConnectionAttemptException e) {
			// Both the kind and the message are compared, so a licence failure that carries a
			// different message also fails the test.
			assertEquals(FailedConnectionAttemptException.LICENSE_FAILED, e.getKind());
			assertEquals(Messages.LICENSE_CHECK_NO_LICENSE_KEY, e.getMessage());
		}
	}
}
