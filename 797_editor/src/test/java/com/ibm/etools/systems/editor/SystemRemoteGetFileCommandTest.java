/*
 * Checks that doCommand answers false, getting nothing, for a connection name that is not defined
 * (with or without a profile qualifier) and for a parameter that has no file name.
 */
package com.ibm.etools.systems.editor;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.ibm.lpex.core.LpexView;

/** The editor's "get" command (SystemRemoteGetFileCommand): its checks of the connection named. */
public class SystemRemoteGetFileCommandTest {

	@Test
	public void unknownConnectionOrMissingFileNameGetsNothing() {
		SystemRemoteGetFileCommand command = new SystemRemoteGetFileCommand(null);
		LpexView view = new LpexView("line one\nline two");
		assertFalse(command.doCommand(view, "NoSuchConnection /tmp/file.txt"));
		assertFalse(command.doCommand(view, "NoSuchProfile.NoSuchConnection /tmp/file.txt"));
		// A lone word leaves no file path after the connection name.
		assertFalse(command.doCommand(view, "Local"));
	}
}
