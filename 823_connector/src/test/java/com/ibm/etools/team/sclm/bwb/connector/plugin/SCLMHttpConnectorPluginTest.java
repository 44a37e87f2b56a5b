/*
 * Checks how the HTTP connector turns a stored location string into a host and port.
 */
package com.ibm.etools.team.sclm.bwb.connector.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.team.sclm.bwb.connector.HttpConnection.SCLMLocation;

import org.junit.Test;

/** A project stores its HTTP location as "host:port"; the connector reads it back. */
public class SCLMHttpConnectorPluginTest {

	private final SCLMHttpConnectorPlugin plugin = new SCLMHttpConnectorPlugin();

	@Test
	public void locationStringGivesHostAndPort() {
		// Spaces around host and port are trimmed.
		SCLMLocation location = (SCLMLocation) plugin.createLocationFromString(" sclmhost : 8080 ");
		assertEquals("sclmhost", location.getHost());
		assertEquals("8080", location.getPort());
		// Host names compare without regard to case.
		assertEquals(new SCLMLocation("SCLMHOST", "8080"), location);
	}

	@Test
	public void locationStringWithoutPortIsRefused() {
		// Text without a port, or no text, gives no location.
		assertNull(plugin.createLocationFromString("sclmhost"));
		assertNull(plugin.createLocationFromString(null));
	}
}
