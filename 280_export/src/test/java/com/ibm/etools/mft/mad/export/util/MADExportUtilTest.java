package com.ibm.etools.mft.mad.export.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Path and string rules the monitoring application description export builds its names with. */
public class MADExportUtilTest {

	@Test
	public void neutralPathUsesForwardSlashesAndDropsOneSegment() {
		NeutralPath p = new NeutralPath("flows\\sub\\Main.msgflow");
		assertEquals("flows/sub/Main.msgflow", p.toString());
		assertEquals("flows/sub/", p.removeLastSegment().toString());
		assertEquals("flows/sub", p.removeLastSegment().removeTrailingSeparator().toString());
		assertNull(new NeutralPath("Main.msgflow").removeLastSegment());
	}

	@Test
	public void tokensAreReadAndReplacedByIndex() {
		assertEquals("here", MADStringUtils.getToken("gandalf.was.here", 2, "."));
		assertNull(MADStringUtils.getToken("gandalf.was.here", 3, "."));
		assertEquals("/a/X/c", MADStringUtils.replaceToken("/a/b/c", 1, "/", "X"));
		assertEquals("a/b", MADStringUtils.replaceToken("a/b", 5, "/", "X"));
	}

	@Test
	public void updateIdIsPaddedRandomHexDotTime() {
		String id = MADUpdateIDGenerator.generateUpdateId();
		String[] parts = id.split("\\.");
		assertEquals(2, parts.length);
		assertEquals(MADUpdateIDGenerator.RANDOM_NUMBER_MAX_HEX_LENGTH, parts[0].length());
		assertTrue(parts[0].matches("[0-9a-f]+"));
		assertEquals("0007", MADStringUtils.padString("7", 4, '0', true));
	}
}
