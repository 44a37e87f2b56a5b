package com.ibm.etools.visualexplain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class VEzOSLaunchTest {

	/** Without Visual Explain (no loaddrivers library here) the launcher finds nothing installed. */
	@Test
	public void notInstalledWithoutMessage() {
		assertEquals("", VEzOSLaunch.getVEPath());
		assertEquals("", VEzOSLaunch.getVEModification());
		assertFalse(VEzOSLaunch.isVEInstalled(false));
	}

}
