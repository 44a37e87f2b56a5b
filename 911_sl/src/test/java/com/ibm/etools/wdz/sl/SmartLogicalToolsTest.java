/*
 * Exercises SmartLogicalTools, which is built from an ordering and a language or file extension.
 * The tests cover a visual COBOL line, language lookup by extension after support is started, an
 * unknown ordering, and left-to-right mark insertion. A class-level setup makes sure an extension
 * registry exists before any test runs.
 */
package com.ibm.etools.wdz.sl;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.eclipse.core.runtime.RegistryFactory;
import org.junit.BeforeClass;
import org.junit.Test;

public class SmartLogicalToolsTest {
	/**
	 * The visual constant holds the same three Hebrew letters as the logical one, in reverse
	 * order, so the expected logical result of a literal is the letters reversed.
	 */
	private static final String VISUAL_HEBREW = "\u05d2\u05d1\u05d0";
	private static final String LOGICAL_HEBREW = "\u05d0\u05d1\u05d2";

	@BeforeClass
	public static void emptyExtensionRegistry() throws Exception {
		// Outside a running platform no registry may be set. In that case a default provider is
		// installed that creates a registry with no strategy, using one token as both the master
		// and the user key.
		if (RegistryFactory.getRegistry() == null) {
			Object token = new Object();
			RegistryFactory.setDefaultRegistryProvider(() -> RegistryFactory.createRegistry(null, token, token));
		}
	}

	/** A visual COBOL source: only the literal is turned into logical order, the code stays. */
	@Test
	public void visualCobolLiteralBecomesLogical() {
		SmartLogicalTools tools = new SmartLogicalTools(SmartLogicalTools.ORDER_VISUAL, SmartLogicalTools.L_COBOL);
		assertTrue(tools.isParserEnabled());
		String line = "       DISPLAY '" + VISUAL_HEBREW + "'.";
		assertEquals("       DISPLAY '" + LOGICAL_HEBREW + "'.", tools.parse(line));
		String comment = "      * " + VISUAL_HEBREW;
		assertEquals("      * \u200E" + LOGICAL_HEBREW, tools.transform(comment)); // mark before the run
	}

	@Test
	public void languageIsFoundFromExtensionOnlyWithSupportStarted() {
		HashMap<String, Character> languages = new HashMap<String, Character>();
		languages.put("cobol", Character.valueOf(SmartLogicalTools.L_COBOL));
		SmartLogicalTools.startSLSupport(languages);
		// The registered language map is published as a system property, here as cobol=B followed
		// by a separator.
		assertEquals("cobol=B|", System.getProperty(SmartLogicalTools.SL_PROPERTY_NAME));
		SmartLogicalTools tools = new SmartLogicalTools("cbl", SmartLogicalTools.ORDER_VISUAL);
		assertFalse(tools.isParserEnabled()); // no language registered for .cbl
		assertTrue(tools.isTransformEnabled());
	}

	@Test
	public void unknownOrderingTransformsNothing() {
		// 'X' is not a known ordering: transform returns null rather than the input, while parse
		// hands the input back unchanged.
		SmartLogicalTools tools = new SmartLogicalTools('X', SmartLogicalTools.L_COBOL);
		assertNull(tools.transform("abc"));
		assertEquals("abc", tools.parse("abc"));
	}

	@Test
	public void markerGoesBetweenDigitsAndFollowingHebrew() {
		// The mark lands right after the digits 12 and before the Hebrew letter; the space and the
		// 3 that follow are left as they are.
		assertEquals("12\u200E\u05d0 3", SmartLogicalTools.insertMarkersForWinCompart("12\u05d0 3"));
	}
}
