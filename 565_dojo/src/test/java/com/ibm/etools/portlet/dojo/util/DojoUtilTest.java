package com.ibm.etools.portlet.dojo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.dojo.core.internal.DojoCoreUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Which Portal versions count as one that bundles its own Dojo (6.1.5, 6.1.0.3, 7.0 and their later
 * fix packs), and which Dojo sources are usable.
 */
public class DojoUtilTest {

	@Test
	public void laterFixPacksOfTheSameReleaseAreSimilar() {
		assertTrue(DojoUtil.isSimilar("6.1.5.2", "6.1.5.0"));
		assertTrue(DojoUtil.isSimilar("7.0.0.0", "7.0.0.0"));
		assertFalse(DojoUtil.isSimilar("8.0.0.1", "7.0.0.0"));
		// the mistake: a fix pack below the one required
		assertFalse(DojoUtil.isSimilar("6.1.0.2", "6.1.0.3"));
		// no version in wps.properties
		assertFalse(DojoUtil.isSimilar(null, "6.1.5"));
	}

	@Test
	public void versionsArePaddedToTheirFirstParts() {
		assertEquals("7.0.0", DojoUtil.getVersion("7", 3));
		assertEquals("6.1.5", DojoUtil.getVersion("6.1.5.0", 3));
		assertNull(DojoUtil.getVersion(null, 3));
	}

	@Test
	public void aProjectlessCallHasNoDojoFacet() {
		assertFalse(DojoUtil.hasDojoFacet(null));
	}

	@Test
	public void aDojoSourceMustExistOrBeRemote() throws Exception {
		File dojoJs = new File(Files.createTempDirectory("dojo").toFile(), "dojo.js");
		assertFalse(DojoCoreUtil.isValidDojoSource(dojoJs.getPath()));
		Files.write(dojoJs.toPath(), "define({});".getBytes("UTF-8"));
		assertTrue(DojoCoreUtil.isValidDojoSource(dojoJs.getPath()));
		assertTrue(DojoCoreUtil.isValidDojoSource("https://ajax.example.org/dojo/1.9/dojo/dojo.js"));
		assertFalse(DojoCoreUtil.isValidDojoSource("http://"));
		assertFalse(DojoCoreUtil.isValidDojoSource(" "));
	}
}
