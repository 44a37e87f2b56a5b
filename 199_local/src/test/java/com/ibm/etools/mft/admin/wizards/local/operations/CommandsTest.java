package com.ibm.etools.mft.admin.wizards.local.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The wizard's background command: output gathered from both streams, failure from the exit code. */
public class CommandsTest {

	@Test
	public void gathersBothStreamsAndTheExitCode() throws Exception {
		Commands c = new Commands(new String[] { "sh", "-c", "echo created; echo 'no such queue manager' 1>&2; exit 3" }, false);
		c.start();
		c.join();
		assertEquals("created\n", c.getStdOutput());
		assertEquals("no such queue manager\n", c.getStdError());
		assertTrue(c.hasFailed());
	}

	@Test
	public void aCommandThatEndsWellHasNotFailed() throws Exception {
		Commands c = new Commands(new String[] { "sh", "-c", "echo ok" }, true);
		c.start();
		c.join();
		assertEquals("ok\n", c.getStdOutput());
		assertFalse(c.hasFailed());
	}

	@Test
	public void aProgramThatCannotBeStartedFailsWithTheReason() throws Exception {
		// The single-string form is the program name as a whole, not split on spaces.
		Commands c = new Commands("mqsicreatebroker WBRK_BROKER", false);
		c.start();
		c.join();
		assertTrue(c.hasFailed());
		assertTrue(c.getStdError(), c.getStdError().contains("mqsicreatebroker WBRK_BROKER"));
	}
}
