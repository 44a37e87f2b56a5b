package com.ibm.etools.msg.validation.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The literal checks that message set validation applies to values of XML Schema primitive types
 * (SimpleTypeDefinitionValidator asks XSDSimpleTypeRegister for the checker of a type).
 */
public class XSDSimpleTypeRegisterTest {

	@Test
	public void dateLiteralsAreChecked() {
		XSDAnySimpleType date = XSDSimpleTypeRegister.getTypeImplementer("date");
		assertTrue(date instanceof XSDDateType);
		assertTrue(date.isValidLiteral("2006-12-31"));
		// a harmless mistake: month 13
		assertFalse(date.isValidLiteral("2006-13-01"));
	}

	@Test
	public void gYearAndBase64AreChecked() {
		assertTrue(XSDSimpleTypeRegister.getTypeImplementer("gYear").isValidLiteral("2006"));
		assertFalse(XSDSimpleTypeRegister.getTypeImplementer("gYear").isValidLiteral("06"));
		assertTrue(XSDSimpleTypeRegister.getTypeImplementer("base64Binary").isValidLiteral("SGVsbG8="));
		assertFalse(XSDSimpleTypeRegister.getTypeImplementer("base64Binary").isValidLiteral("SGVsbG8"));
	}

	@Test
	public void typesWithoutAChecker() {
		XSDAnySimpleType string = XSDSimpleTypeRegister.getTypeImplementer("string");
		assertEquals(XSDAnySimpleType.class, string.getClass());
		assertEquals(XSDAnySimpleType.class, XSDSimpleTypeRegister.getTypeImplementer(null).getClass());
	}
}
