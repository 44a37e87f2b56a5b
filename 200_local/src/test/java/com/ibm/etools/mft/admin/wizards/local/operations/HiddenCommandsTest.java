/*
 * Checks how HiddenCommands builds its command line, and that a run whose launcher is missing ends
 * as failed after start and join.
 */
package com.ibm.etools.mft.admin.wizards.local.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** A hidden command runs through the plug-in's console-hiding launcher, started in the plug-in's folder. */
public class HiddenCommandsTest {

	@Test
	public void wrapsTheCommandInTheHidingLauncher() {
		HiddenCommands c = new HiddenCommands(new String[] { "mqsistart", "WBRK_BROKER" }, false, "/opt/plugins/local");
		// Expected order: the quoted launcher path inside the given folder, then /D and that
		// folder, then the original command words unchanged.
		assertArrayEquals(new String[] { "\"/opt/plugins/local" + File.separator + "wbrk_eou_hide.exe\"", "/D", "/opt/plugins/local",
				"mqsistart", "WBRK_BROKER" }, c.cmd2);
	}

	@Test
	public void aLauncherThatIsNotThereFails() throws Exception {
		HiddenCommands c = new HiddenCommands(new String[] { "mqsistart", "WBRK_BROKER" }, false, "/nonexistent");
		c.start();
		c.join();
		assertTrue(c.hasFailed());
	}
}
