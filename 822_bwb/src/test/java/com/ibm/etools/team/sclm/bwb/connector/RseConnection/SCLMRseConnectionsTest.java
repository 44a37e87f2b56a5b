/*
 * Checks that a logon through the RSE transport is refused for a connection RSE does not define
 * and recorded for one it does.
 */
package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.eclipse.rse.core.RSECorePlugin;
import org.junit.Test;

/** A logon through the RSE transport names an RSE connection; one that RSE does not define is refused. */
public class SCLMRseConnectionsTest {

	@Test
	public void logonToAnUndefinedRseConnectionIsRefused() {
		SCLMRseConnections connections = new SCLMRseConnections();
		SCLMRseLocation location = new SCLMRseLocation("NOSUCHSYS");
		// Nothing is recorded after a refused logon, so both lookups find nothing.
		assertFalse(connections.getLogon(location, false));
		assertFalse(connections.hasLogon(location));
		assertNull(connections.getConnection(location));
	}

	@Test
	public void logonRecordsTheRseConnectionForTheConnector() {
		// Defines an RSE connection with alias MVS1 so the logon can find it.
		RSECorePlugin.getTheSystemRegistry().createHost("MVS1", "mvs1.example.com");
		SCLMRseConnections connections = new SCLMRseConnections();
		SCLMRseLocation location = new SCLMRseLocation("mvs1");
		assertTrue(connections.getLogon(location, false));
		Properties p = connections.getConnection(new SCLMRseLocation("mvs1"));
		// The record holds the alias as RSE spells it, while the lookup used the lower-case text.
		assertEquals("MVS1", p.getProperty("remotesys"));
		assertEquals("rse", p.getProperty("connection"));
		assertEquals(new SCLMRseLocation("MVS1"), location);
		connections.disconnect(location);
		assertFalse(connections.hasLogon(location));
	}
}
