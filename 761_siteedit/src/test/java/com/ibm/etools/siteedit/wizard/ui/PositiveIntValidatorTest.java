package com.ibm.etools.siteedit.wizard.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The count input dialog's validator (PositiveIntInputDialog): whole numbers of zero or more only. */
public class PositiveIntValidatorTest {

	@Test
	public void acceptsZeroAndPositiveRejectsTheRest() {
		PositiveIntValidator v = new PositiveIntValidator();
		assertNull(v.isValid("0"));
		assertNull(v.isValid("12"));
		assertNotNull(v.isValid("-1"));
		assertNotNull(v.isValid("1.5"));
		assertNotNull(v.isValid(""));
	}
}
