/*
 * Checks how ValidationError turns an error kind and its names into a message key and quoted
 * message arguments, including a kind it does not know.
 */
package com.ibm.etools.websphere.tools.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The configuration validators' problems: the message key and arguments of each kind. */
public class ValidationErrorTest {
	@Test
	public void messageKeyAndQuotedArguments() {
		ValidationError moduleGone = new ValidationError(ValidationError.MODULE_REMOVED, "Shop", "ShopWeb");
		assertEquals("E-ModuleProjectRemove", moduleGone.getErrorMessageId());
		// The arguments come back quoted and reversed: ShopWeb, the third constructor argument,
		// comes before Shop.
		assertArrayEquals(new String[] {"\"ShopWeb\"", "\"Shop\""}, moduleGone.getErrorMessageParameters());
		ValidationError ds = new ValidationError(ValidationError.EJB_DATASOURCE_NOT_DEFINED, 2, "jdbc/x", "Cart");
		assertEquals("E-EJBdataSrcNotDefined", ds.getErrorMessageId());
		assertArrayEquals(new String[] {"\"jdbc/x\"", "\"Cart\""}, ds.getErrorMessageParameters());
		// An unrecognised kind, 42 here, falls back to the unknown-error key with an empty
		// argument array.
		ValidationError other = new ValidationError(42, null, null);
		assertEquals("E-ValidationUnknownErr", other.getErrorMessageId());
		assertEquals(0, other.getErrorMessageParameters().length);
	}
}
