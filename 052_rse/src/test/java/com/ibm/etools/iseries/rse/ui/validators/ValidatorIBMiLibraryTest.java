package com.ibm.etools.iseries.rse.ui.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * IBM i name rules as the library, member type and compile member type validators apply them:
 * at most 10 characters, a letter or $ # @ first, special values only where allowed, generic
 * names only where allowed, the empty name only where allowed.
 */
public class ValidatorIBMiLibraryTest {

	@Test
	public void libraryNames() {
		ValidatorIBMiLibrary v = new ValidatorIBMiLibrary(false, false);
		assertNull(v.isValid("QGPL"));
		assertNull(v.isValid("#MY_LIB.1"));
		assertNull(v.isValid("*LIBL"));
		assertNull(v.isValid("*curlib"));
		assertNotNull(v.isValid("1LIB"));
		assertNotNull(v.isValid("ABCDEFGHIJK"));
		assertNotNull(v.isValid(""));
		assertEquals("EVFF1001", v.validate("").getFullMessageID().substring(0, 8));
		assertNotNull(v.isValid("*USRLIBL"));
		v.setAllSpecialNamesAllowed(true);
		assertNull(v.isValid("*USRLIBL"));
	}

	@Test
	public void genericLibraryNames() {
		ValidatorIBMiLibrary v = new ValidatorIBMiLibrary(true, true);
		assertNull(v.isValid("Q*"));
		assertNull(v.isValid(""));
		assertNotNull(v.isValid("1Q*"));
		v.addSpecialName("MYSPECIAL!");
		assertNull(v.isValid("MYSPECIAL!"));
	}

	@Test
	public void compileMemberTypes() {
		ValidatorCompileMemberType v = new ValidatorCompileMemberType(false);
		assertNull(v.isValid("RPGLE"));
		assertNull(v.isValid("*BLANK"));
		v.setStarBlankAllowed(false);
		assertNotNull(v.isValid("*BLANK"));
		assertNotNull(v.isValid("\"rpgle\""));
		assertNotNull(v.isValid("TOOLONGTYPE"));
	}
}
