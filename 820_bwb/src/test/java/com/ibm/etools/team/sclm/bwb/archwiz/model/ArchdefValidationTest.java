/*
 * Checks the validate call of the architecture definition model on small hand-built definitions.
 * One generic definition is valid. Three are refused, and each test checks the exact message that
 * validate leaves for getLastValidationMessage. The valid case also renders its statements back to
 * text.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The architecture definition wizard's check of an ARCHDEF before it is saved to SCLM. */
public class ArchdefValidationTest {

	/**
	 * A statement is its keyword followed by its parameters in the order given; the text form
	 * joins them with spaces, as the first test shows.
	 */
	private static ArchdefStatement statement(String keyword, String... parameters) {
		ArchdefStatement statement = new ArchdefStatement(keyword);
		for (String parameter : parameters)
			statement.addParameter(parameter);
		return statement;
	}

	private static Archdef archdef(String name, ArchdefCategory category, ArchdefStatement... statements) {
		ArchdefStatementList list = new ArchdefStatementList();
		for (ArchdefStatement statement : statements)
			list.addStatement(statement);
		// Only the name, category and statements vary; the member type is always ARCHDEF and the
		// two other strings are empty.
		return new Archdef(name, "ARCHDEF", "", "", category, list);
	}

	@Test
	public void aGenericArchdefWithASourceIncludeIsValid() {
		Archdef archdef = archdef("PAYROLL", ArchdefCategory.GENERIC, statement("SINC", "PAYROLL", "COBOL"));
		// The last validation message is passed as the assertion text, so a failure shows why the
		// definition was refused.
		assertTrue(archdef.getLastValidationMessage(), archdef.validate());
		assertEquals("SINC PAYROLL COBOL", archdef.createArchdefText().trim());
	}

	@Test
	public void aGenericArchdefWithoutSourceIncludeIsRefused() {
		Archdef archdef = archdef("PAYROLL", ArchdefCategory.GENERIC, statement("LKED", "LE370"));
		assertFalse(archdef.validate());
		assertEquals("A generic architecture definition needs at least one SINC statement.", archdef.getLastValidationMessage());
	}

	@Test
	public void aLinkEditArchdefMayNameOneLoadModuleOnly() {
		Archdef archdef = archdef("PAYLOAD", ArchdefCategory.LEC, statement("LOAD", "PAYLOAD", "LOAD"),
				statement("INCL", "PAYROLL", "ARCHDEF"), statement("LOAD", "PAYLOAD2", "LOAD"));
		assertFalse(archdef.validate());
		assertEquals("The keyword LOAD may be used only once.", archdef.getLastValidationMessage());
	}

	@Test
	public void anArchdefNameThatIsNoMemberNameIsRefused() {
		// The only difference from the valid case is the leading digit of the name.
		Archdef archdef = archdef("1PAYROLL", ArchdefCategory.GENERIC, statement("SINC", "PAYROLL", "COBOL"));
		assertFalse(archdef.validate());
		assertEquals("The architecture definition name is not a valid member name.", archdef.getLastValidationMessage());
	}
}
