/*
 * Checks the supplied member and stream-file compile command tables. It covers the full command
 * text of chosen entries, how user parameters merge with the required ones, and how the
 * events-file option is added to program commands.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommand;
import org.junit.Test;

/** The supplied compile commands for members and stream files, and the parameters they fill in. */
public class QSYSCompileCommandsTest {

	@Test
	public void memberCommands() {
		QSYSCompileCommand bnd = (QSYSCompileCommand) QSYSCompileCommands.getIBMCompileCommands().getCommand("CRTBNDRPG");
		assertNotNull(bnd);
		assertEquals("CRTBNDRPG PGM(&O/&N) SRCFILE(&L/&F) SRCMBR(&N) REPLACE(&R) OPTION(*EVENTF) DBGVIEW(*SOURCE)", bnd.getCommandWithParameters());
		// user parameters keep what they name; the events-file option is added into OPTION
		assertEquals("CRTBNDRPG PGM(MYLIB/X) OPTION(*XREF *EVENTF) SRCFILE(&L/&F) SRCMBR(&N) REPLACE(&R) DBGVIEW(*SOURCE)",
				bnd.fillWithRequiredParams("PGM(MYLIB/X) OPTION(*XREF)"));
		// The RPGLE list holds two commands, and the module command sits second.
		SystemDefaultCompileCommand[] rpgle = QSYSCompileCommands.getIBMCompileCommands().getCommandsForSrcType("RPGLE");
		assertEquals(2, rpgle.length);
		assertEquals("CRTRPGMOD MODULE(&O/&N) SRCFILE(&L/&F) SRCMBR(&N) REPLACE(&R) OPTION(*EVENTF) DBGVIEW(*SOURCE)",
				rpgle[1].getCommandWithParameters());
	}

	@Test
	public void programCommandsUseDebugListingOptions() {
		// CRTCLPGM gets *SRCDBG as its option where none is given, and an OPTION the user already
		// wrote is left as it stands.
		QSYSCompileCommand cmd = new QSYSCompileCommand("CRTCLPGM");
		assertEquals("PGM(X) OPTION(*SRCDBG)", cmd.addEVFOption("PGM(X)"));
		assertEquals("OPTION(*NOSRCDBG)", cmd.addEVFOption("OPTION(*NOSRCDBG)"));
	}

	@Test
	public void streamFileCommands() {
		SystemDefaultCompileCommand bnd = IFSCompileCommands.getIBMCompileCommands().getCommand("CRTBNDRPG");
		// Stream-file commands take the program name from the file's root (&FNR) and its quoted
		// path (&FP), and they run in the qsys job environment.
		assertEquals("CRTBNDRPG PGM(&O/&FNR) SRCSTMF('&FP') REPLACE(&R) OPTION(*EVENTF) DBGVIEW(*SOURCE)", bnd.getCommandWithParameters());
		assertEquals("qsys", bnd.getJobEnvironment());
	}
}
