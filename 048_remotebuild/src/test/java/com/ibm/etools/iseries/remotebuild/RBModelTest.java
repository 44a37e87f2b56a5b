/*
 * Tests the remote build model without a host: the name checks of RBMember and RBLibrary through
 * their status codes, the compile order from CompileCommandUtil.sortMembers, and how a member's
 * values are put into a compile command. Each resource is built from a name and two zeros.
 */
package com.ibm.etools.iseries.remotebuild;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.iseries.remotebuild.util.CompileCommandUtil;
import com.ibm.etools.systems.core.ui.compile.ISystemCompileCommandSubstitutor;
import com.ibm.etools.systems.core.ui.compile.SystemCompileCommand;
import com.ibm.etools.systems.model.SystemConnection;

/** The remote build model's name checks and compile ordering, on snapshot resources (no host). */
public class RBModelTest {

	@Test
	public void memberNameAndTypeChecks() {
		assertTrue(new RBMember("hello.rpgle", 0, 0).checkNameAndType().isOK());
		// A member name that starts with a digit fails with code 3114, and one with a blank in its
		// type fails with 3115.
		RBStatus bad = new RBMember("1HELLO.RPGLE", 0, 0).checkNameAndType();
		assertEquals(3114, bad.getCode());
		assertEquals(3115, new RBMember("HELLO.RPG LE", 0, 0).checkNameAndType().getCode());
	}

	@Test
	public void libraryNamesQuotedOrPlain() {
		assertTrue(new RBLibrary("MYLIB", 0, 0).checkName().isOK());
		// The replace turns the name into "my_lib" with its quotes, so a quoted library name
		// passes the check just as a plain one does; a 14-character name gets 3112.
		assertTrue(new RBLibrary("\"my lib\"".replace(' ', '_'), 0, 0).checkName().isOK());
		assertEquals(3112, new RBLibrary("TOOLONGLIBNAME", 0, 0).checkName().getCode());
	}

	/** Members compile files first, then modules and programs; unknown types come last. */
	@Test
	public void membersSortedInCompileOrder() {
		List sorted = CompileCommandUtil.sortMembers(Arrays.asList(new Object[] {
				new RBMember("MAIN.RPGLE", 0, 0), new RBMember("NOTES.TXT", 0, 0), new RBMember("CUST.PF", 0, 0) }));
		assertEquals("CUST", ((RBMember) sorted.get(0)).getMemberName());
		assertEquals("MAIN", ((RBMember) sorted.get(1)).getMemberName());
		assertEquals("NOTES", ((RBMember) sorted.get(2)).getMemberName());
	}

	/** The compile command's variables take the member's values: &N its name, &R the replace option. */
	@Test
	public void compileCommandVariablesSubstituted() {
		SystemConnection connection = new SystemConnection("P", "C", "host", "iSeries", null);
		ISystemCompileCommandSubstitutor substitutor = CompileCommandUtil.getSubstitutor(connection);
		SystemCompileCommand command = new SystemCompileCommand(null, "CRTBNDRPG", "CRTBNDRPG PGM(MYLIB/&N) REPLACE(&R) TEXT('&X')");
		// The lowercase member name comes out as MAIN, and &X, which the substitutor doesn't know,
		// is left as written.
		assertEquals("CRTBNDRPG PGM(MYLIB/MAIN) REPLACE(*YES) TEXT('&X')",
				command.doVariableSubstitution(new RBMember("main.rpgle", 0, 0), substitutor));
	}
}
