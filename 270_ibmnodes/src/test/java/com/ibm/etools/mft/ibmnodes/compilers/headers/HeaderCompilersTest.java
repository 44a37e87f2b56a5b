/*
 * Drives several header and database property compilers with sample texts. It asserts the compiled
 * output for accepted values and, through rejects, that out-of-range or malformed values raise
 * CoreException.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.CoreException;
import org.junit.Test;

import com.ibm.etools.mft.ibmnodes.compilers.DatabaseSQLPropertyCompiler;

/** The node property compilers: header priority/expiry ranges and SQL statement flattening. */
public class HeaderCompilersTest {

	/**
	 * Passes only when compile throws CoreException; a value that compiles, even to null, counts
	 * as accepted.
	 */
	private static boolean rejects(com.ibm.etools.mft.api.IPropertyCompiler c, String v) {
		try {
			c.compile(v);
			return false;
		} catch (CoreException e) {
			return true;
		}
	}

	@Test
	public void priorityIsZeroToNineInheritOrPromoted() throws Exception {
		MessagePriorityCompiler c = new MessagePriorityCompiler();
		assertEquals("9", c.compile("9"));
		assertEquals("Inherit", c.compile("Inherit"));
		// A value starting with $ comes back unchanged, here and in the id and delivery mode tests
		// below.
		assertEquals("$p", c.compile("$p"));
		assertTrue(rejects(c, "10"));
		assertTrue(rejects(c, "-1"));
		assertTrue(rejects(c, "x"));
	}

	@Test
	public void expiryMustBeNonNegativeNumber() throws Exception {
		MessageExpirationCompiler c = new MessageExpirationCompiler();
		assertEquals("100000", c.compile("100000"));
		assertTrue(rejects(c, "-5"));
		assertTrue(rejects(c, "soon"));
	}

	@Test
	public void sqlStatementLinesAreJoined() throws Exception {
		assertEquals("SELECT a FROM t", new DatabaseSQLPropertyCompiler().compile("SELECT a\nFROM t"));
	}

	@Test
	public void mqmdExpiryIsUnlimitedOrPositive() throws Exception {
		ExpiryCompiler c = new ExpiryCompiler();
		// MQEI_UNLIMITED compiles to -1, the same as -1 itself, while 0 and any other negative
		// value are refused.
		assertEquals("-1", c.compile("MQEI_UNLIMITED"));
		assertEquals("-1", c.compile("-1"));
		assertEquals("50", c.compile("50"));
		assertTrue(rejects(c, "0"));
		assertTrue(rejects(c, "-2"));
	}

	@Test
	public void mqmdIdsAndCcsidAreChecked() throws Exception {
		assertEquals("$id", new MsgIdCompiler().compile("$id"));
		assertTrue(rejects(new MsgIdCompiler(), "XYZ1"));
		assertTrue(rejects(new CorrelIdCompiler(), "00000000000000000000000000000000000000000000000000"));
		// The compiled text keeps the leading zero of 0819.
		assertEquals("0819", new CodedCharSetIdCompiler().compile("0819"));
		assertTrue(rejects(new CodedCharSetIdCompiler(), "-5"));
		assertTrue(rejects(new FeedbackComplier(), "none"));
	}

	@Test
	public void jmsDeliveryModeNamesBecomeJmsValues() throws Exception {
		JMSDeliveryModeCompiler c = new JMSDeliveryModeCompiler();
		assertEquals("1", c.compile("Non_Persistent"));
		assertEquals("2", c.compile("Persistent"));
		assertEquals("Inherit", c.compile("Inherit"));
		assertEquals("$mode", c.compile("$mode"));
		// An unknown mode name compiles to null instead of throwing.
		assertNull(c.compile("Sometimes"));
	}
}
