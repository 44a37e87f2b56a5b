package com.ibm.etools.nodejs.internal.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

public class PlatformCheckTest {

	/** The node program sits in bin/ everywhere but Windows (node.exe at the top); unknown systems have none. */
	@Test
	public void nodeProgramPerPlatform() {
		File dir = new File("runtimes/nodejs");
		assertEquals(new File(dir, "bin" + File.separator + "node"), PlatformCheck.Platform.Linux.getNodeCommandName(dir));
		assertEquals(new File(dir, "node.exe"), PlatformCheck.Platform.Windows.getNodeCommandName(dir));
		assertNull(PlatformCheck.Platform.Unknown.getNodeCommandName(dir));
		assertEquals(System.getProperty("os.name").equals("Linux") ? PlatformCheck.Platform.Linux : PlatformCheck.getRunningPlatform(),
				PlatformCheck.getRunningPlatform());
	}
}
