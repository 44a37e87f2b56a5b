package com.ibm.etools.mft.eou.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The EOU's command runner (the wizards' task engine): exit code and both output streams, and a command that cannot start. */
public class EouBasicCommandTest {

	@Test
	public void runsACommandAndKeepsItsOutputAndExitCode() throws Exception {
		EouCommandLineResult result = new EouBasicCommand().batchCommand(
				new String[] { "sh", "-c", "echo created queue manager; echo AMQ8110 already exists 1>&2; exit 3" });
		assertEquals(3, result.rc);
		assertTrue(result.stdOut, result.stdOut.contains("created queue manager"));
		assertTrue(result.stdErr, result.stdErr.contains("AMQ8110"));
	}

	@Test
	public void aCommandThatCannotStartIsReportedAsSuch() throws Exception {
		try {
			new EouBasicCommand().batchCommand("/no/such/crtmqm");
			fail("a missing program must not run");
		} catch (EouCommandExecuteException expected) {
			// the wizards tell this apart from a command that ran and failed
		}
	}
}
