/*
 * Checks small rules of the collector helper types: call targets upper-cased, a COBOL special name
 * literal trimmed, program call entries compared by line, name and location, and a binary
 * resource's path built from library and name.
 */
package com.ibm.etools.iseries.application.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.application.collector.cobol.SpecialNameLinkage;
import com.ibm.etools.iseries.application.collector.resource.I5OSBinaryResource;

import org.junit.Test;

/** The collectors' own rules on what they find in source: names, call entries, binary resources. */
public class CollectorRulesTest {

	@Test
	public void callTargetsAreUpperCasedAndMissingLibraryStaysNull() {
		// Library and program are both upper-cased; a null library stays null without an error.
		CallContainer call = new CallContainer(12, "mylib", "payroll");
		assertEquals("MYLIB", call.getLibrary());
		assertEquals("PAYROLL", call.getProgram());
		assertEquals("program", call.getType());
		assertNull(new CallContainer(3, null, "x").getLibrary());
	}

	@Test
	public void specialNameLiteralLosesBlanksAndClosingPeriod() {
		SpecialNameLinkage link = new SpecialNameLinkage();
		// Blanks on both sides and the closing period go but the quotes stay: "  'PGMA'.  "
		// becomes "'PGMA'".
		link.setLiteralName("  'PGMA'.  ");
		assertEquals("'PGMA'", link.getLiteralName());
	}

	@Test
	public void programCallEntriesMatchOnLineNameAndLocation() {
		ProgramCallEntry a = entry(40, "PGMA", "LIB1");
		assertTrue(a.equals(entry(40, "PGMA", "LIB1")));
		assertFalse(a.equals(entry(41, "PGMA", "LIB1")));
		assertFalse(a.equals(entry(40, "PGMA", "LIB2")));
		assertFalse(a.equals("PGMA"));
	}

	@Test
	public void binaryResourcePathIsLibrarySlashName() {
		// The first argument is null and the location comes back null, while the absolute path is
		// still "QGPL/ORDERS".
		I5OSBinaryResource res = new I5OSBinaryResource(null, "QGPL", "ORDERS", "*PGM");
		assertEquals("QGPL/ORDERS", res.getAbsolutePath());
		assertNull(res.getLocation());
	}

	/**
	 * Builds an entry through its setters with only the line, name and location the equality test
	 * compares.
	 */
	private static ProgramCallEntry entry(int line, String name, String location) {
		ProgramCallEntry e = new ProgramCallEntry();
		e.setLineno(line);
		e.setName(name);
		e.setLocation(location);
		return e;
	}
}
