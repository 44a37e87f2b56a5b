/*
 * Checks how the console's adapters expose a log entry and a policy: severity from the message's
 * last letter, properties by name, and policy fields taken in order from a comma-separated
 * definition.
 */
package com.ibm.etools.mft.admin.model.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.broker.config.proxy.LogEntry;

import java.util.Date;

import org.junit.Test;

/** Rules of the console's adapters over the broker API's log entries and topic policies. */
public class LogAndPolicyAdapterTest {

	private static LogEntryAdapter entry(String message) {
		// Only the message varies; source and detail are fixed so the property test can compare
		// against them.
		return new LogEntryAdapter(new LogEntry(new Date(0), message, "broker1", "the detail"));
	}

	@Test
	public void severityFollowsTheMessageSuffix() {
		assertEquals(0, entry("BIP2001I").getSeverity());
		assertEquals(1, entry("BIP2066W").getSeverity());
		assertEquals(2, entry("BIP2087E").getSeverity());
		// An empty message has no suffix letter and is expected to rank as an error, like E.
		assertEquals(2, entry("").getSeverity());
	}

	@Test
	public void logEntryPropertiesByName() {
		LogEntryAdapter adapter = entry("BIP2001I");
		assertEquals("broker1", adapter.getProperty("source"));
		assertEquals("the detail", adapter.getDetail());
		assertNull(adapter.getProperty("no such property"));
	}

	@Test
	public void policyPropertiesFromItsDefinition() {
		PolicyAdapter policy = new PolicyAdapter("user1,user,ALLOW,DENY,INHERIT");
		assertEquals("user1", policy.getPrincipalName());
		assertEquals("user", policy.getPrincipalType());
		assertEquals("ALLOW", policy.getPublish());
		assertEquals("DENY", policy.getSubscribe());
		assertEquals("INHERIT", policy.getPersistent());
		// A property the policy definition does not carry gives null, not an exception.
		assertNull(policy.getProperty("uuid"));
	}
}
