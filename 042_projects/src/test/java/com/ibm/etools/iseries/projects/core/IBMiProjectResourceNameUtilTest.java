/*
 * Tests name escaping and team properties paths: an escaped member name must read back unchanged,
 * and each kind of resource must map to its mirror path under .ibmi.
 */
package com.ibm.etools.iseries.projects.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class IBMiProjectResourceNameUtilTest {

	@Test
	public void memberNameRoundTripsThroughItsEscapedFileName() {
		// Here "/" becomes "#047" and "#" becomes "#035", so the escaped name holds no slash.
		String escaped = IBMiProjectResourceNameUtil.escapeFileName("PAY/ROLL#1.rpgle");
		assertEquals("PAY#047ROLL#0351.rpgle", escaped);
		assertTrue(IBMiProjectResourceNameUtil.isEscaped(escaped));
		assertFalse(IBMiProjectResourceNameUtil.isUnescaped(escaped));
		assertEquals("PAY/ROLL#1.rpgle", IBMiProjectResourceNameUtil.unEscapeFileName(escaped));
	}

	@Test
	public void escapingTwiceKeepsExistingSequencesAndUnknownCodesStay() {
		// Escaping an already escaped name returns that same string object; an unknown code like
		// "#999" stays as typed.
		assertSame("A#047B", IBMiProjectResourceNameUtil.escapeFileName("A#047B"));
		assertEquals("X#999:", IBMiProjectResourceNameUtil.unEscapeFileName("X#999#058"));
	}

	@Test
	public void teamPropertiesFilesMirrorTheProjectTree() {
		// The project's own path is empty, so its file sits at the top of .ibmi.
		assertEquals(new Path(".ibmi/.properties"), IBMiPropertiesType.PROJECT.getTeamPropertiesLocationFor(Path.EMPTY));
		assertEquals(new Path(".ibmi/QRPGLESRC/.properties"), IBMiPropertiesType.SRC_PF.getTeamPropertiesLocationFor(new Path("QRPGLESRC")));
		assertEquals(new Path(".ibmi/QRPGLESRC/PGM1.rpgle.properties"), IBMiPropertiesType.MEMBER.getTeamPropertiesLocationFor(new Path("QRPGLESRC/PGM1.rpgle")));
		assertEquals(new Path(".ibmi/APP.oar.properties"), IBMiPropertiesType.BINARY_OBJ.getTeamPropertiesLocationFor(new Path("APP.oar")));
		// An archive below the project root gets null: it has no team properties file.
		assertEquals(null, IBMiPropertiesType.BINARY_OBJ.getTeamPropertiesLocationFor(new Path("QRPGLESRC/X.oar")));
		assertTrue(IBMiPropertiesType.PROJECT.ensureMetadataFile());
		assertFalse(IBMiPropertiesType.MEMBER.ensureMetadataFile());
	}
}
