/*
 * Tests how CheckVersion reads uddiear/version.txt under a server folder and compares it with a
 * shipped version.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CheckVersionTest {

	/** The registry installed in the server folder is outdated unless its version.txt names the shipped version. */
	@Test
	public void installedRegistryVersionIsComparedWithShippedOne() throws Exception {
		File dir = Files.createTempDirectory("uddi").toFile();
		new File(dir, "uddiear").mkdirs();
		Files.write(new File(dir, "uddiear/version.txt").toPath(), "5.1.0.2\n".getBytes("UTF-8"));
		CheckVersion check = new CheckVersion(dir.getPath() + "/");
		assertEquals("5.1.0.2", check.getVersion());
		assertFalse(check.isVersionOutdated("5.1.0.2"));
		// Any different shipped version counts as outdated, here a newer one.
		assertTrue(check.isVersionOutdated("5.1.0.3"));
	}

	@Test
	public void missingVersionFileCountsAsOutdated() throws Exception {
		File dir = Files.createTempDirectory("uddi").toFile();
		// A folder with no version file means the installed registry is treated as outdated.
		assertTrue(new CheckVersion(dir.getPath() + "/").isVersionOutdated("5.1.0.2"));
	}
}
