/*
 * Checks ValidateUtil's string rules. A size is accepted as bare digits or as digits with M, but
 * not with X. A mapping path must start with a slash and must not be null.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Validation rules of struts-config attribute values. */
public class ValidateUtilTest {

	@Test
	public void fileSizesAndMappingPaths() {
		assertTrue(ValidateUtil.isValidFileSize("250M"));
		assertTrue(ValidateUtil.isValidFileSize("4096"));
		assertFalse(ValidateUtil.isValidFileSize("10X"));
		assertTrue(ValidateUtil.isValidMappingPath("/logon"));
		assertFalse(ValidateUtil.isValidMappingPath("logon"));
		assertFalse(ValidateUtil.isValidMappingPath(null));
	}
}
