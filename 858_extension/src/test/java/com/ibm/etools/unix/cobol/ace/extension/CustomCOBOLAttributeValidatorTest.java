/*
 * The tests cover the attribute validator: which attribute names it accepts, ignoring case, and
 * which extra symbol-table names an attribute adds for a data name.
 */
package com.ibm.etools.unix.cobol.ace.extension;

import static org.junit.Assert.*;

import org.junit.Test;

public class CustomCOBOLAttributeValidatorTest {
	private final CustomCOBOLAttributeValidator validator = new CustomCOBOLAttributeValidator();

	/** The editor asks whether an attribute is allowed and which symbol names it adds. */
	@Test
	public void varyingIsValidAndAddsArrayAndLengthNames() {
		assertTrue(validator.isAttributeValid("varying"));
		// "varying" and "Varying" both match, and NAME gains the names NAME-ARR and NAME-LEN.
		assertArrayEquals(new String[] { "NAME-ARR", "NAME-LEN" }, validator.getNamesForSymbolTable("NAME", "Varying"));
	}

	@Test
	public void sqlLobAttributesAreValidButAddNoNames() {
		assertTrue(validator.isAttributeValid("Sql-Clob"));
		// The mixed-case "Sql-Clob" passes the check, yet "SQL-CLOB" adds no names.
		assertEquals(0, validator.getNamesForSymbolTable("DOC", "SQL-CLOB").length);
	}

	@Test
	public void shortUnknownOrMissingNamesAreRejected() {
		assertFalse(validator.isAttributeValid(null));
		assertFalse(validator.isAttributeValid("SQL"));
		assertFalse(validator.isAttributeValid("SQL-XML-DOC"));
		// An empty data name yields no names even for VARYING.
		assertEquals(0, validator.getNamesForSymbolTable("", "VARYING").length);
	}
}
