package com.ibm.etools.mft.ibmnodes.compilers.headers;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.CoreException;
import org.junit.Test;

import com.ibm.etools.mft.ibmnodes.compilers.DatabaseSQLPropertyCompiler;

/** The node property compilers: header priority/expiry ranges and SQL statement flattening. */
public class HeaderCompilersTest {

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
}
